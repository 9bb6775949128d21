// Stand-in for the support library's FragmentStatePagerAdapter: one framework fragment per page,
// added into the pager and removed when the pager destroys the page; the transaction is committed
// when the pager finishes an update. A page's fragment that the framework restored after the
// activity was recreated is found again by its tag.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentTransaction transaction;

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.manager.beginTransaction();
        }
        return transaction;
    }

    private static String tag(ViewGroup container, int position) {
        return "pager:" + container.getId() + ":" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = (Fragment) fragmentManager.manager.findFragmentByTag(tag(container, position));
            if (fragment == null) {
                fragment = getItem(position);
                transaction().add(container.getId(), fragment, tag(container, position));
            }
            fragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position < fragments.size()) {
            fragments.set(position, null);
        }
        // Unlike the support adapter, which saves a removed fragment's state and restores it when
        // the page returns, this stub drops that state. A page that is visited again therefore
        // gets a fresh fragment from getItem.
        transaction().remove((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
