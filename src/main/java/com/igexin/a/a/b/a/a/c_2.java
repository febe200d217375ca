/*
 * Task subclass whose constructor changes its inherited name and sets flag D. On each run it tries
 * to claim e_3's flag g and calls e_3.i() only if the claim succeeds.
 */
package com.igexin.a.a.b.a.a;

import java.io.IOException;

import org.json.JSONException;

public class c_2 extends com.igexin.a.a.b.f {
    e e_3;
    
    public c_2(String name) {
    	super(name, null);

    	// Only the first occurrence of "disConnect" in a is replaced.
    	a = a.replaceFirst("disConnect", "socket");
    	D = true;
    }
    
    @Override
    public void a_() throws IOException, InterruptedException, JSONException {
    	super.a_();
    	
    	if (!e_3.g.get()) {
    		int i = 0 ;
    		boolean set;
    		// try a bounded number of times to set the flag
    		while (!(set = e_3.g.compareAndSet(false, true))) {
    			if (i++ > 10) break;
    		}
    		if (set) {
    			e_3.i();
    		}
    	}
    }
    
    @Override
    public final int b() {
        return -2045;
    }
    
    @Override
    public void d() {
    	super.d();
    	// e_3 is set here, so d() must run before a_() reads it.
    	e_3 = e.a(a, b);
    }
    
    @Override
    protected void e() {
    }
}
