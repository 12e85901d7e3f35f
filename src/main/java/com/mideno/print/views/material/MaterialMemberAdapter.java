/*
 * Binds each MaterialGroup into one list row. Its counters are formatted through
 * StringValidator.numberToK, and the remark and badge are shown or hidden. Up to nine pictures go
 * into a nested three-column grid driven by MaterialPicAdapter, and child comments go into a
 * nested single-column list driven by the inner CommentAdpter. Tapping a picture or the comment
 * block opens MaterialDetailActivity with the whole group as the "info" extra.
 */
package com.mideno.print.views.material;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.CommentBO;
import com.mideno.print.model.Material;
import com.mideno.print.model.MaterialGroup;
import com.mideno.print.tools.StringValidator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MaterialMemberAdapter extends BaseQuickAdapter<MaterialGroup, BaseViewHolder> {
  Activity context;
  private boolean edit = false;

  public boolean isEdit() {
    return edit;
  }

  /**
   * Changing the flag rebinds every visible row through notifyDataSetChanged.
   */
  public void setEdit(boolean edit) {
    this.edit = edit;
    this.notifyDataSetChanged();
  }

  public MaterialMemberAdapter(Activity context, @Nullable List<MaterialGroup> data) {
    super(R.layout.item_materia_member_group, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, MaterialGroup item) {
    TextView remark = helper.getView(R.id.remark);
    TextView comemnt_more_ly = helper.getView(R.id.comemnt_more_ly);
    ImageView daRen = helper.getView(R.id.iv_daren);
    LinearLayout comment_ly = helper.getView(R.id.comment_ly);
    helper.setText(R.id.tv_collect, StringValidator.numberToK(item.getCollection_f()));
    helper.setText(R.id.tv_print, StringValidator.numberToK(item.getPrint_num_f()));
    helper.setText(R.id.tv_view, StringValidator.numberToK(item.getRead_count_f()));
    helper.setText(R.id.tv_zan, StringValidator.numberToK(item.getDz_f()));
    // String concatenation shows whatever create_time holds, with no date formatting.
    helper.setText(R.id.tv_time, item.getCreate_time() + "");
    if (TextUtils.isEmpty(item.getRemark())) {
      remark.setVisibility(View.GONE);
    } else {
      remark.setVisibility(View.VISIBLE);
      remark.setText(item.getRemark());
    }
    // The badge shows only when is_daren is exactly the string "1"; null or any other value hides
    // it.
    if (item.getIs_daren() != null && item.getIs_daren().equals("1")) {
      daRen.setVisibility(View.VISIBLE);
    } else {
      daRen.setVisibility(View.GONE);
    }

    RecyclerView picView = helper.getView(R.id.rv_pic);
    List<Material> list_pic = new ArrayList<>();
    // The grid is capped at nine cells: a group with 12 materials binds items 0 to 8, and one with
    // 5 binds all 5. getMaterial must not return null here.
    if (item.getMaterial().size() >= 9) {
      list_pic.addAll(item.getMaterial().subList(0, 9));
    } else {
      list_pic.addAll(item.getMaterial());
    }
    ArrayList<String> list = new ArrayList<String>();
    for (int j = 0; j < item.getMaterial().size(); j++) {
      list.add(item.getMaterial().get(j).getImage_url());
    }
    // The 3 matches the grid's span count. The full material count is passed as data_size so the
    // picture adapter can tell that the ninth cell hides more pictures.
    final MaterialPicAdapter adapter = new MaterialPicAdapter(context, list_pic, 3, item.getMaterial().size());
    picView.setLayoutManager(new GridLayoutManager(picView.getContext(), 3));
    picView.setAdapter(adapter);
    //设置点击事件
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every picture opens the same detail screen for the whole group; the tapped position is
        // not used.
        Intent intent = new Intent(mContext, MaterialDetailActivity.class);
        intent.putExtra("info", item);
        mContext.startActivity(intent);
      }
    });
    // The comment adapter is rebuilt on every bind. A null or empty comment list hides both the
    // comment list and its "more" view.
    if (item.getChild_comment() != null && item.getChild_comment().size() > 0) {
      RecyclerView commentView = helper.getView(R.id.comment_recycleview);
      CommentAdpter adpter = new CommentAdpter(context, item.getChild_comment());
      // A GridLayoutManager with one span lays the comments out as a single column.
      commentView.setLayoutManager(new GridLayoutManager(picView.getContext(), 1));
      commentView.setAdapter(adpter);
      comemnt_more_ly.setVisibility(View.VISIBLE);
      comment_ly.setVisibility(View.VISIBLE);
      comment_ly.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          // This opens the same screen as a picture tap, then reports the click to Sensors
          // analytics.
          Intent intent = new Intent(mContext, MaterialDetailActivity.class);
          intent.putExtra("info", item);
          mContext.startActivity(intent);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    } else {
      comemnt_more_ly.setVisibility(View.GONE);
      comment_ly.setVisibility(View.GONE);
    }
  }

  /**
   * Renders each CommentBO as the commenter's name, a full-width colon, and the comment content.
   * The context argument is accepted but not stored.
   */
  public class CommentAdpter extends BaseQuickAdapter<CommentBO, BaseViewHolder> {
    public CommentAdpter(Activity context, @Nullable List<CommentBO> data) {
      super(R.layout.item_comment_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBO item) {
      TextView name = helper.getView(R.id.name);
      TextView data = helper.getView(R.id.data);
      name.setText(item.getScreen_name() + "：");
      data.setText(item.getContent());
    }
  }
}
