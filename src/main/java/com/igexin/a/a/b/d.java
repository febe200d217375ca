package com.igexin.a.a.b;

import java.util.concurrent.TimeUnit;

/**
 * Lazily created singleton that builds tasks from a cache and stores a raw key next to a derived
 * form of it. Every short a(...) overload passes defaults (order -1, timeout -1L, postback 0, null
 * token and callback, what 0, null listener) to the twelve-argument version, which gets a task
 * from the cache g, sets it up and passes it to the inherited a(task, overwrite).
 */
public class d extends com.igexin.a.a.d.e
{
    static d a;
    public static boolean f;
    private byte[] A;
    private byte[] B;
    public volatile long b;
    public volatile long c;
    public volatile long d;
    public volatile long e;
    com.igexin.a.a.d.a.b_2 g;

    public d()
    {
    }
      

    /**
     * The instance is created on the first call and then reused.
     */
    public static d c()
    {
        if (a == null)
            a = new d();
        return a;
    }

    /**
     * Reads the static instance directly, so c() must have created it first.
     */
    public static void e()
    {
        a.d = 0L;
        a.c = 0L;
        a.b = 0L;
        a.e = 0L;
    }

    public f a(String name, int priority, c_2 config)
    {
        return a(name, priority, config, null, false, -1, -1L, (byte)0, null, null);
    }

    public f a(String name, int priority, c_2 config, Object data, boolean overwrite)
    {
        return a(name, priority, config, data, overwrite, -1, -1L, (byte)0, null, null);
    }

    public f a(String name, int priority, c_2 config, Object data, boolean overwrite, int order, long timeout, byte postback, Object token, com.igexin.a.a.d.a.d cb)
    {
        return a(name, priority, config, data, overwrite, order, timeout, postback, token, cb, 0, null);
    }

    public f a(String name, int priority, c_2 config, Object data, boolean overwrite, int order, long timeout, byte postback, Object token, com.igexin.a.a.d.a.d cb, int what, com.igexin.a.a.d.a.g listener)
    {
        f task = null;
        // Returns null when no cache has been set, when the cache returns no task, or when q() is
        // true for the returned task.
        if (this.g != null)
        {
            task = (f)this.g.a(name, priority, config);
            if (task != null && !task.q())
            {
                if (listener != null)
                    task.a(what, listener);
                a(task, data, overwrite, order, timeout, postback, token, cb);
            }
            else
            {
                task = null;
            }
        }
        return task;
    }

    public f a(String name, int priority, c_2 config, Object data, boolean overwrite, int what, com.igexin.a.a.d.a.g listener)
    {
        return a(name, priority, config, data, overwrite, -1, -1L, (byte)0, null, null, what, listener);
    }

    public void a(com.igexin.a.a.d.a.b_2 cache)
    {
        this.g = cache;
    }

    public void a(byte[] rawKey)
    {
        this.A = rawKey;
        // Keeps the raw key in A and the result of a_2.a on it in B; a() and b() return these two.
        this.B = com.igexin.a.b.a_2.a(rawKey);
    }

    boolean a(f task, Object data, boolean overwrite, int order, long timeout, byte method, Object token, com.igexin.a.a.d.a.d cb)
    {
        // Copies each setting onto the task before the inherited a(task, overwrite) receives it.
        task.c = data;
        task.a(timeout, TimeUnit.MILLISECONDS);
        task.J = order;
        task.a(method);
        task.O = token;
        task.a(cb);
        return a(task, overwrite);
    }

    public byte[] a()
    {
        return A;
    }

    public byte[] b()
    {
        return B;
    }

    public final void d()
    {
        g();
    }
}
