/*
 * Comparator that sorts country entries by their sort letter, forcing "#" after every other
 * letter.
 */
package com.bridatix.camera.views;

import com.bridatix.camera.bean.CountryCodeBean;

import java.util.Comparator;

/**
 * Orders countries by their sort letter, with "#" after Z.
 */
public class PinyinComparator implements Comparator<CountryCodeBean.AreasBean> {

    @Override
    public int compare(CountryCodeBean.AreasBean o1, CountryCodeBean.AreasBean o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        if ("#".equals(l1) && !"#".equals(l2)) {
            return 1;
        }
        if ("#".equals(l2) && !"#".equals(l1)) {
            return -1;
        }
        // Two "#" entries compare equal here; all other pairs use plain string order.
        return l1.compareTo(l2);
    }
}
