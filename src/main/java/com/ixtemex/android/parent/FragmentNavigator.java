/*
 * Contract for opening a fragment class with an argument bundle, either as a tab or normally.
 */
package com.ixtemex.android.parent;

import android.os.Bundle;

public interface FragmentNavigator {
	void startTabFragment(Class<? extends IxtemexFragment> clazz, Bundle bundle) ;
	
	void startFragment(Class<? extends IxtemexFragment> clazz, Bundle bundle) ;
}
