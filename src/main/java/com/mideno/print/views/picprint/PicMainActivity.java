/*
 * Entry screen for picture printing. Each option opens the image picker with its own request code
 * and picture limit. onActivityResult routes the returned paths by that code: one path goes to
 * PicSlicingActivity under "img_path", and the whole list goes to PuzzleActivity under "pics" with
 * "type" 1. The request code is the only link between a click and its result.
 */
package com.mideno.print.views.picprint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.picprint.puzzle.PuzzleActivity;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;

/**
 * 图片打印: print one picture (edited, and cut into strips if wished, in PicSlicingActivity) or a
 * collage of 1 to 7 pictures (PuzzleActivity).
 */
public class PicMainActivity extends BaseActivity {

    /**
     * Distinct codes let onActivityResult tell which option the picked pictures belong to.
     */
    private static final int REQUEST_SINGLE = 201;
    private static final int REQUEST_PUZZLE = 202;
    /** The collage templates hold at most this many pictures. */
    private static final int MAX_PUZZLE = 7;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ly_single)
    LinearLayout lySingle;
    @BindView(R.id.ly_puzzle)
    LinearLayout lyPuzzle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_main);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.ly_single, R.id.ly_puzzle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ly_single:
                // The picker opens only when ClickUtils.isFastClick() returns true, so repeated
                // taps are filtered by that helper.
                if (ClickUtils.isFastClick()) {
                    pickPictures(1, REQUEST_SINGLE);
                }
                break;
            case R.id.ly_puzzle:
                if (ClickUtils.isFastClick()) {
                    pickPictures(MAX_PUZZLE, REQUEST_PUZZLE);
                }
                break;
        }
    }

    /**
     * A max of 1 turns multi-select off, so the single option returns one path, while MAX_PUZZLE
     * allows up to 7. rememberSelected(false) starts each pick with nothing chosen.
     */
    private void pickPictures(int max, int requestCode) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(max > 1)
                .rememberSelected(false)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#ffffff"))
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .maxNum(max)
                .build();
        ISNav.getInstance().toListActivity(this, config, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result with no data ends here without starting any screen.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picker returns the chosen paths under "result". A missing or empty list is ignored
        // as well.
        ArrayList<String> pics = data.getStringArrayListExtra("result");
        if (pics == null || pics.isEmpty()) {
            return;
        }
        if (requestCode == REQUEST_SINGLE) {
            // Only the first path is used, since this option limits the pick to one.
            startActivity(new Intent(this, PicSlicingActivity.class).putExtra("img_path", pics.get(0)));
        } else if (requestCode == REQUEST_PUZZLE) {
            // The full list is passed on, whether 1 or 7 pictures were picked.
            startActivity(new Intent(this, PuzzleActivity.class).putStringArrayListExtra("pics", pics).putExtra("type", 1));
        }
    }
}
