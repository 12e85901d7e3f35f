/*
 * Pages through a list of materials. Each position gets a MaterialPicFragment for the image URL
 * formed by prefixing Urls.BASE_IMG to the item's image_url, and the page count follows the list
 * size.
 */
package com.mideno.print.views.material;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.mideno.print.model.Material;
import com.mideno.print.tools.Urls;

import java.util.List;

public class MaterialGalleryAdapter extends FragmentPagerAdapter {
    private List<Material> data;

    public MaterialGalleryAdapter(FragmentManager fm, List<Material> data) {
        super(fm);
        this.data = data;
    }


    @Override
    public Fragment getItem(int position) {
        return MaterialPicFragment.create(Urls.BASE_IMG+data.get(position).getImage_url());
    }


    @Override
    public int getCount() {
        return data.size();
    }


}
