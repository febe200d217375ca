package com.igexin.a.a.b.a.a;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.json.JSONException;

/**
 * Task subclass that, when run, puts itself on e_3's queue p, checks e_3 and calls e_3.i() if
 * e_3.i is set.
 */
public final class g extends com.igexin.a.a.b.f
{
    e e_3;
    ByteBuffer f;

    public g(String name, com.igexin.a.a.b.c_2 config)
    {
        super(name, config);
        D = true;
    }

    @Override
    public void a_()
        throws IOException, InterruptedException, JSONException
    {
        super.a_();
        e_3.p.offer(this);
        // Throws only when e_3.r() is false and the call on the d singleton also returns false.
        if (!e_3.r() && !com.igexin.a.a.b.d.c().a(e_3, true))
            throw new IllegalStateException("NioSocketTask is invalid");
        if (e_3.i)
            e_3.i();
    }

    @Override
    public final int b()
    {
        return -2046;
    }

    @Override
    public final void d()
    {
        super.d();
        e_3 = e.a(a, b);
    }

    @Override
    protected void e()
    {
    }

    @Override
    public void f()
    {
        // Clears e_3 before the superclass cleanup, so a_() needs a new d() before it can run
        // again.
        e_3 = null;
        super.f();
    }
}
