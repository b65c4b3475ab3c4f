// Stand-in for Fragmentation's SupportActivity: loads, shows and hides fragments by support FragmentManager transactions, tag = class name.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(showFragment);
        // With hideFragment null, nothing else is hidden here. Fragmentation then hides every
        // other active fragment of the manager.
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide(hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
