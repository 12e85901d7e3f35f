package com.mideno.print.viewsBq.sticker;
import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.mideno.print.R;
import com.mideno.print.model.BQBKdataBo;
import com.mideno.print.views.base.BaseActivity;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import java.util.ArrayList;
import java.util.List;

public class BqConStickerActivity extends BaseActivity implements
        HorizontalExSticker.OnBubbleClickLisener,
        HorizontalExSticker.OnStickerClickLisener,
        HorizontalExSticker.OnStickerRotationLisener {
    /**
     * bk_list and bk_fragments are paired by index: entry i titles the page that shows fragment i,
     * so both must be filled together, in the same order and to the same length.
     */
    private List<BQBKdataBo> bk_list = new ArrayList<>(); //标签
    private List<Fragment> bk_fragments = new ArrayList<>(); // 标签fragment
    /**
     * Same pairing as above for fh_list and fh_fragments.
     */
    private List<BQBKdataBo> fh_list = new ArrayList<>(); //标签
    private List<Fragment> fh_fragments = new ArrayList<>(); // 标签fragment


    private class FhPagerAdapter extends FragmentPagerAdapter {

        public FhPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, but titles read fh_list at the same
            // position, so a shorter fh_list throws IndexOutOfBoundsException.
            return fh_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fh_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }

        /**
         * Inflates a new tab view on every call. With a null parent, the root layout params from
         * the XML are not applied.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(
                    R.layout.view_tab_material, null);
            TextView textView = (TextView) view.findViewById(R.id.number);
            textView.setText(fh_list.get(position).getName());
            return view;
        }
    }

    private class BkPagerAdapter extends FragmentPagerAdapter {

        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return bk_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bk_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }

        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(
                    R.layout.view_tab_material, null);
            TextView textView = (TextView) view.findViewById(R.id.number);
            textView.setText(bk_list.get(position).getName());
            return view;
        }
    }

}
