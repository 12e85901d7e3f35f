/*
 * Lets the user arrange the photos from the "pics" intent extra into a puzzle collage, switch
 * between layout templates, and send the result to a share or print screen. onCreate binds the
 * views and calls init, which reads the extras, builds the layout from type, photo count and
 * themeId, and posts loadPhoto to puzzleView. loadPhoto decodes photos off the main thread into
 * the shared pieces list. Choosing a template rebuilds the layout and re-adds pieces from that
 * same list, repeating photos when the layout has more areas than there are photos. Share and
 * print both render the view to a file in the background and pass the file's path to the next
 * activity.
 */
package com.mideno.print.views.picprint.puzzle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.model.PicPuzzleTemBO;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.picprint.adapter.TemplateAdapter;
import com.mideno.print.views.picprint.entity.Puzzle;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.share.ShareImgActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzlePiece;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PuzzleActivity extends BaseActivity {

    @BindView(R.id.temp_recycle_view)
    RecyclerView tempRecycleView;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.tv_bk)
    TextView tvBk;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.logo_bk)
    ImageView logoBk;
    /**
     * Paths of the chosen photos from the "pics" extra. Its size sets pieceSize, which picks both
     * the template set and the layout.
     */
    private List<String> bitmapPaint;
    @BindView(R.id.puzzle_view)
    SquarePuzzleView puzzleView;
    /**
     * Photo count passed in, used as the piece count for PuzzleUtils.getPuzzleLayout and to choose
     * the templates in calculatePics.
     */
    int pieceSize;
    private int lastSelect = 0;
    private List<PicPuzzleTemBO> lists = new ArrayList<>();
    private TemplateAdapter adapter;
    /**
     * Layout family from the "type" extra, 1 when it is absent; it is passed unchanged to each
     * getPuzzleLayout call.
     */
    int type;
    /**
     * Position of the chosen template. It starts at 0, which matches the first entry that
     * calculatePics marks as selected.
     */
    int themeId;
    private List<Target> targets = new ArrayList<>();
    private int deviceWidth = 0;
    /**
     * Decoded photos. loadPhoto fills this list once, and every later template switch reuses it
     * without decoding again.
     */
    List<Bitmap> pieces = new ArrayList<>();
    /**
     * Number of photos actually decoded, the smaller of the photo count and the area count. It is
     * the modulus used when photos are repeated.
     */
    int count;
    private PuzzleLayout puzzleLayout;
    private String pathFileName;

    private Puzzle puzzleEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        // Binding has to come before init, because init configures the bound puzzleView and
        // tempRecycleView.
        ButterKnife.bind(this);
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        init();
    }

    private void init() {
        bitmapPaint = getIntent().getStringArrayListExtra("pics");
        type = getIntent().getIntExtra("type", 1);
        // Needs the "pics" extra to be present; its size drives everything that follows.
        pieceSize = bitmapPaint.size();
        initData();
        initEvent();
    }

    private void initData() {
        // themeId is still 0 at this point, so the first template of the set is laid out.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(type, pieceSize, themeId);
        initView();
        // Posting to the view runs loadPhoto later on the main thread, after init has finished
        // setting up the adapter and the view.
        puzzleView.post(new Runnable() {
            @Override
            public void run() {
                loadPhoto();
            }
        });
    }

    private void initView() {
        // Called again on each template change, so all view settings below are reapplied to the
        // newly built layout.
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(4);
        puzzleView.setLineColor(Color.parseColor("#36D1BF"));
        puzzleView.setSelectedLineColor(Color.parseColor("#36D1BF"));
        puzzleView.setHandleBarColor(Color.parseColor("#36D1BF"));
        puzzleView.setAnimateDuration(300);
        puzzleView.setOnPieceSelectedListener(new PuzzleView.OnPieceSelectedListener() {
            @Override
            public void onPieceSelected(PuzzlePiece piece, int position) {
            }
        });
        puzzleView.setPiecePadding(5);
    }


    private void loadPhoto() {
        if (bitmapPaint == null) {
            return;
        }
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                // Computed on the main thread before the background work starts. For example, 5
                // photos with a 4-area layout give count 4, so the fifth photo is never decoded.
                count = bitmapPaint.size() > puzzleLayout.getAreaCount() ? puzzleLayout.getAreaCount() : bitmapPaint.size();
            }

            @Override
            protected String doInBackground(String... strings) {
                for (int i = 0; i < count; i++) {
                    // Each file is decoded at full size and then passed through
                    // BitmapUtil.compressQuality. pieces is only read on the main thread after
                    // onPostExecute runs.
                    pieces.add(BitmapUtil.compressQuality(BitmapFactory.decodeFile(bitmapPaint.get(i))));
                }
                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                dismissLoading();
                // Fewer photos than areas: repeat the loaded photos to fill the layout
                if (bitmapPaint.size() < puzzleLayout.getAreaCount()) {
                    // Example: 2 photos and 4 areas give count 2, so pieces 0, 1, 0, 1 are added
                    // in that order.
                    for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                        puzzleView.addPiece(pieces.get(i % count));
                    }
                } else {
                    // With at least as many photos as areas, the count decoded bitmaps are added
                    // in one call.
                    puzzleView.addPieces(pieces);
                }
            }
        }.execute();
    }

    /**
     * Fills the puzzle with one placeholder drawable loaded through Picasso as RGB_565 bitmaps. It
     * uses the same repeat rule as loadPhoto, but adds pieces only after all count targets have
     * delivered.
     */
    private void loadPhotoFromRes() {
        final List<Bitmap> pieces = new ArrayList<>();

        final int[] resIds = new int[]{
                R.drawable.ic_default_image,
                R.drawable.ic_default_image,
                R.drawable.ic_default_image,
                R.drawable.ic_default_image,
                R.drawable.ic_default_image,
                R.drawable.ic_default_image,
                R.drawable.ic_default_image,
                R.drawable.ic_default_image,
                R.drawable.ic_default_image
        };

        // Nine placeholder ids, capped at the layout's area count; with a 4-area layout only four
        // loads start.
        final int count = resIds.length > puzzleLayout.getAreaCount() ? puzzleLayout.getAreaCount() : resIds.length;

        for (int i = 0; i < count; i++) {
            final Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    pieces.add(bitmap);
                    // Pieces are added only when the last bitmap arrives. If any load fails, the
                    // count is never reached and no piece is added.
                    if (pieces.size() == count) {
                        if (resIds.length < puzzleLayout.getAreaCount()) {
                            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                                puzzleView.addPiece(pieces.get(i % count));
                            }
                        } else {
                            puzzleView.addPieces(pieces);
                        }
                    }
                    // Drops the strong reference once this target has received its bitmap.
                    targets.remove(this);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.e("onBitmapFailed", "11");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.e("onPrepareLoad", "222");
                }
            };
            Picasso.with(this).load(resIds[i]).config(Bitmap.Config.RGB_565).into(target);

            // Keep a strong reference so Picasso's weakly held target is not collected
            targets.add(target);
        }
    }

    private void initEvent() {
        // Must run before the adapter is created, because the adapter is given this same lists
        // instance.
        this.calculatePics(pieceSize);
        adapter = new TemplateAdapter(this, lists);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int posi) {
                // Clears every flag and then sets the tapped one, so only a single template is
                // shown as selected.
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).setSelect(false);
                }
                lists.get(posi).setSelect(true);
                // The adapter position doubles as the theme id, so the order of the templates in
                // calculatePics must match the index getPuzzleLayout expects.
                themeId = posi;
                puzzleLayout = PuzzleUtils.getPuzzleLayout(type, pieceSize, themeId);
                initView();
                // Same repeat rule as in loadPhoto's onPostExecute, applied to the already decoded
                // pieces and the count from that load.
                if (bitmapPaint.size() < puzzleLayout.getAreaCount()) {
                    for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                        puzzleView.addPiece(pieces.get(i % count));
                    }
                } else {
                    puzzleView.addPieces(pieces);
                }
                // Redraws the thumbnails so the selected-state drawables follow the new flags.
                adapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tempRecycleView.setLayoutManager(linearLayoutManager);
        tempRecycleView.setAdapter(adapter);
    }


    /**
     * Fills lists with five templates, each a normal and a selected drawable, for the given photo
     * count, and preselects the first. Counts 1 and 2 share the two-photo set. Any count outside 1
     * to 7 leaves lists empty.
     */
    private void calculatePics(int size) {
        lists.clear();
        switch (size) {
            case 1:
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_1, R.drawable.icon_num_2_1_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_2, R.drawable.icon_num_2_2_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_3, R.drawable.icon_num_2_3_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_4, R.drawable.icon_num_2_4_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_5, R.drawable.icon_num_2_5_p));
                lists.get(0).setSelect(true);
                break;
            case 2:
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_1, R.drawable.icon_num_2_1_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_2, R.drawable.icon_num_2_2_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_3, R.drawable.icon_num_2_3_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_4, R.drawable.icon_num_2_4_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_2_5, R.drawable.icon_num_2_5_p));
                lists.get(0).setSelect(true);
                break;
            case 3:
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_3_1, R.drawable.icon_num_3_1_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_3_2, R.drawable.icon_num_3_2_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_3_3, R.drawable.icon_num_3_3_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_3_4, R.drawable.icon_num_3_4_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_3_5, R.drawable.icon_num_3_5_p));
                lists.get(0).setSelect(true);
                break;
            case 4:
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_4_1, R.drawable.icon_num_4_1_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_4_2, R.drawable.icon_num_4_2_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_4_3, R.drawable.icon_num_4_3_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_4_4, R.drawable.icon_num_4_4_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_4_5, R.drawable.icon_num_4_5_p));
                lists.get(0).setSelect(true);
                break;
            case 5:
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_5_1, R.drawable.icon_num_5_1_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_5_2, R.drawable.icon_num_5_2_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_5_3, R.drawable.icon_num_5_3_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_5_4, R.drawable.icon_num_5_4_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_5_5, R.drawable.icon_num_5_5_p));
                lists.get(0).setSelect(true);
                break;
            case 6:
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_6_1, R.drawable.icon_num_6_1_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_6_2, R.drawable.icon_num_6_2_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_6_3, R.drawable.icon_num_6_3_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_6_4, R.drawable.icon_num_6_4_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_6_5, R.drawable.icon_num_6_5_p));
                lists.get(0).setSelect(true);
                break;
            case 7:
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_7_1, R.drawable.icon_num_7_1_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_7_2, R.drawable.icon_num_7_2_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_7_3, R.drawable.icon_num_7_3_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_7_4, R.drawable.icon_num_7_4_p));
                lists.add(new PicPuzzleTemBO(R.drawable.icon_num_7_5, R.drawable.icon_num_7_5_p));
                lists.get(0).setSelect(true);
                break;
        }
    }


    @OnClick({R.id.back, R.id.btn_share, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_share:
                new AsyncTask<String, String, String>() {
                    @Override
                    protected void onPreExecute() {
                        showLoading("");
                    }

                    @Override
                    protected String doInBackground(String... strings) {
                        // The view is rendered and written inside doInBackground, and the file
                        // path returned here reaches onPostExecute as s.
                        File file = FileUtil.getOtherFile();
                        StickerUtils.saveImageToGallery(file, BitmapUtil.createBitmap(puzzleView));
                        return file.getAbsolutePath();
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        dismissLoading();
                        Intent intent = new Intent(PuzzleActivity.this, ShareImgActivity.class);
                        intent.putExtra("path", s);
                        intent.putExtra("type", "4");
                        startActivity(intent);
                    }
                }.execute();
                break;
            case R.id.btn_print:
                // Printing needs MyApplication.isConnected to be true. Otherwise the device dialog
                // opens, and nothing is rendered or saved.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                    return;
                }
                new AsyncTask<String, String, String>() {
                    @Override
                    protected void onPreExecute() {
                        showLoading("");
                    }

                    @Override
                    protected String doInBackground(String... strings) {
                        // Same render-and-save step as share, but the path is handed to the print
                        // preview screen with type_print 1.
                        File file = FileUtil.getOtherFile();
                        StickerUtils.saveImageToGallery(file, BitmapUtil.createBitmap(puzzleView));
                        return file.getAbsolutePath();
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        dismissLoading();
                        Intent intent11 = new Intent(PuzzleActivity.this, PrePrintNormalActivity.class);
                        intent11.putExtra("path", s);
                        intent11.putExtra("type_print", 1);
                        startActivity(intent11);
                    }
                }.execute();
                break;
        }
    }
}
