// Stand-in for Fragmentation's SupportActivity: loads, shows and hides fragments by support FragmentManager transactions, tag = class name.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .show((Fragment) showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
