/*
 * Supplies the four pages of a FragmentPagerAdapter: the home, create, order and user fragments at
 * positions 0 to 3. Each fragment is created on its first request and cached in a field, so
 * repeated getItem calls for one position return the same instance.
 */
package com.dalvilin.factoryApp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalvilin.factoryApp.fragment.CreateFragment;
import com.dalvilin.factoryApp.fragment.HomeFragment;
import com.dalvilin.factoryApp.fragment.OrderFragment;
import com.dalvilin.factoryApp.fragment.UserFragment;

/**
 * 产生四个Fragment
 */

public class BottomAdapter extends FragmentPagerAdapter {
//    四个fragment
private HomeFragment homeFragment;
private CreateFragment createFragment;
private OrderFragment orderFragment;
private UserFragment userFragment;

    public BottomAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Positions outside 0 to 3 match no case and return null; getCount keeps the pager from asking
     * for them.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            //未创建时才new
            case 0: {
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                fragment = homeFragment;
                break;
            }
            case 1: {
                if (createFragment == null) {
                    createFragment = new CreateFragment();
                }
                fragment = createFragment;
                break;
            }
            case 2:
            {
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                }
                fragment = orderFragment;
                break;
            }
            case 3: {
                if (userFragment == null) {
                    userFragment = new UserFragment();
                }
                fragment = userFragment;
                break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases handled in getItem.
        return 4;
    }

    //    页面销毁时销毁Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Adds nothing to the superclass behaviour, which for FragmentPagerAdapter detaches the
        // fragment instead of removing it, so the cached field still refers to it.
        super.destroyItem(container, position, object);
    }
}
