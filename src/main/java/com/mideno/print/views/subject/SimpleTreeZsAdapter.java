/*
 * Builds ListView rows for a tree of subject nodes, as the getConvertView override of
 * TreeListViewAdapter, drawing the same item_subjuct layout in the same way as SimpleTreeAdapter
 * except for the divider under root rows. A root node shows a title and optional subtitle cut from
 * its space-separated name, plus a type-indexed image pair; a child node shows its full name with
 * a small marker. Row views are reused through a ViewHolder stored as the view's tag, so each call
 * rewrites every visibility and image it uses. Nodes with children also get an up or down arrow
 * matching their expand state.
 */
package com.mideno.print.views.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideno.print.R;
import com.mideno.print.model.SubjectBO;
import com.mideno.print.model.SubjectNodeBO;

import java.util.List;

public class SimpleTreeZsAdapter<T> extends TreeListViewAdapter<T> {
    Context context;

    SubjectBO mSinfo;

    /**
     * datas and defaultExpandLevel are handed to TreeListViewAdapter unchanged; context and mSinfo
     * are just stored.
     */
    public SimpleTreeZsAdapter(ListView mTree, Context context, List<T> datas,
                               SubjectBO mSinfo, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
        this.context = context;
        this.mSinfo = mSinfo;
    }

    @Override
    public View getConvertView(SubjectNodeBO node, int type, View convertView,
                               ViewGroup parent) {
        ViewHolder holder;
        // First use of this row slot: inflate the layout without attaching it to parent, and tag
        // the view with a ViewHolder so later reuse skips the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_subjuct, parent,
                    false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.img_num = (ImageView) convertView.findViewById(R.id.img_num);
            holder.iv_down = (ImageView) convertView.findViewById(R.id.iv_down);
            holder.iv_lx = (ImageView) convertView.findViewById(R.id.iv_lx);
            holder.item_ly = (LinearLayout) convertView.findViewById(R.id.item_ly);
            holder.img_ly = (RelativeLayout) convertView.findViewById(R.id.img_ly);
            holder.line = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            // Reused row: its previous node's state is still applied, so the branches below must
            // set every view they depend on.
            holder = (ViewHolder) convertView.getTag();
        }
        if (node.getParent() == null){
            // Splits on single spaces and getName must not be null; "Math Algebra" gives title
            // "Math" and subtitle "Algebra", and any third part is dropped.
            String[] content = node.getName().split(" ");
            if(!TextUtils.isEmpty(content[0])) {
                holder.title.setText(content[0]);
            }else{
                holder.title.setText("");
            }
            // Set here because a child row hides the title and this view may be a recycled child
            // row.
            holder.title.setVisibility(View.VISIBLE);
            // Only the second part becomes the subtitle; a one-part name or an empty second part
            // hides it.
            if(content.length > 1){
                if(!TextUtils.isEmpty(content[1])) {
                    holder.content.setText(content[1]);
                    holder.content.setVisibility(View.VISIBLE);
                }else{
                    holder.content.setVisibility(View.GONE);
                }
            }else{
                holder.content.setVisibility(View.GONE);
            }
            holder.img_ly.setVisibility(View.VISIBLE);
            holder.iv_lx.setVisibility(View.GONE);
            // The divider under a root row shows only while the node is collapsed, so an expanded
            // root has no line between it and its children.
            if(node.isExpand())
                holder.line.setVisibility(View.GONE);
            else
                holder.line.setVisibility(View.VISIBLE);
            // type chooses the image pair: cases 0 to 14 give img_num a distinct numbered lx
            // drawable and img one of the five lx_ch drawables, e.g. type 9 gives lx_ch4 with
            // lx10. Values outside 0 to 14 match no case and leave the images as they were.
            switch (type) {
                case 0:
                    holder.img.setImageResource(R.drawable.lx_ch1);
                    holder.img_num.setImageResource(R.drawable.lx1);
                    break;
                case 1:
                    holder.img.setImageResource(R.drawable.lx_ch2);
                    holder.img_num.setImageResource(R.drawable.lx2);
                    break;
                case 2:
                    holder.img.setImageResource(R.drawable.lx_ch3);
                    holder.img_num.setImageResource(R.drawable.lx3);
                    break;
                case 3:
                    holder.img.setImageResource(R.drawable.lx_ch4);
                    holder.img_num.setImageResource(R.drawable.lx4);
                    break;
                case 4:
                    holder.img.setImageResource(R.drawable.lx_ch5);
                    holder.img_num.setImageResource(R.drawable.lx5);
                    break;
                case 5:
                    holder.img.setImageResource(R.drawable.lx_ch3);
                    holder.img_num.setImageResource(R.drawable.lx6);
                    break;
                case 6:
                    holder.img.setImageResource(R.drawable.lx_ch2);
                    holder.img_num.setImageResource(R.drawable.lx7);
                    break;
                case 7:
                    holder.img.setImageResource(R.drawable.lx_ch1);
                    holder.img_num.setImageResource(R.drawable.lx8);
                    break;
                case 8:
                    holder.img.setImageResource(R.drawable.lx_ch5);
                    holder.img_num.setImageResource(R.drawable.lx9);
                    break;
                case 9:
                    holder.img.setImageResource(R.drawable.lx_ch4);
                    holder.img_num.setImageResource(R.drawable.lx10);
                    break;
                case 10:
                    holder.img.setImageResource(R.drawable.lx_ch3);
                    holder.img_num.setImageResource(R.drawable.lx11);
                    break;
                case 11:
                    holder.img.setImageResource(R.drawable.lx_ch2);
                    holder.img_num.setImageResource(R.drawable.lx12);
                    break;
                case 12:
                    holder.img.setImageResource(R.drawable.lx_ch1);
                    holder.img_num.setImageResource(R.drawable.lx13);
                    break;
                case 13:
                    holder.img.setImageResource(R.drawable.lx_ch5);
                    holder.img_num.setImageResource(R.drawable.lx14);
                    break;
                case 14:
                    holder.img.setImageResource(R.drawable.lx_ch4);
                    holder.img_num.setImageResource(R.drawable.lx15);
                    break;
            }
            // Placed after the switch so it wins: a title containing "综合" swaps img to lx_zonghe
            // and hides the number badge; any other title shows the badge again in case a reused
            // row had it hidden.
            if(holder.title.getText().toString().contains("综合")){
                holder.img.setImageResource(R.drawable.lx_zonghe);
                holder.img_num.setVisibility(View.GONE);
            }else{
                holder.img_num.setVisibility(View.VISIBLE);
            }
        }else{
            // Child node: drop the header image block, title and divider, show the whole name in
            // content and the iv_lx marker.
            holder.img_ly.setVisibility(View.GONE);
            holder.iv_lx.setVisibility(View.VISIBLE);
            holder.content.setText(node.getName());
            holder.content.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }

        // No arrow for a node whose children are null or empty; otherwise up while expanded, down
        // while collapsed.
        if (node.getChildren() == null
                || node.getChildren().size() <= 0) {
            holder.iv_down.setVisibility(View.GONE);
        } else {
            holder.iv_down.setVisibility(View.VISIBLE);
            if (node.isExpand())
                holder.iv_down.setImageResource(R.drawable.ic_lx_up);
            else
                holder.iv_down.setImageResource(R.drawable.ic_lx_down);
        }

        return convertView;
    }

    /**
     * One per inflated row, kept in its tag, holding the child views found when the row was
     * created.
     */
    private final class ViewHolder {
        TextView title;
        TextView content;
        ImageView img;
        ImageView img_num;
        ImageView iv_down;
        ImageView iv_lx;
        LinearLayout item_ly;
        View line;
        RelativeLayout img_ly;
    }
}
