package com.mideno.print.views.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mideno.print.model.SubjectNodeBO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a flattened list of records as an expandable tree in a ListView. Each record's fields marked
 * @TreeNodeId, @TreeNodePid and @TreeNodeName become a SubjectNodeBO; a record whose pid equals
 * another's id becomes that one's child. Nodes above defaultExpandLevel start expanded. A tap on a
 * row expands or collapses it and is then reported to the OnTreeNodeClickListener.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Every node, in the order of the records.
     */
    private List<SubjectNodeBO> mAllNodes = new ArrayList<>();
    /**
     * The rows shown: roots, and the children of expanded nodes, each parent before its children.
     */
    private List<SubjectNodeBO> mNodes = new ArrayList<>();
    private List<SubjectNodeBO> mRoots = new ArrayList<>();
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(SubjectNodeBO node, int position);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        for (T t : datas) {
            String id = null;
            String pId = null;
            String name = null;
            for (Field f : t.getClass().getDeclaredFields()) {
                if (f.getAnnotation(TreeNodeId.class) != null) {
                    f.setAccessible(true);
                    id = String.valueOf(f.get(t));
                }
                if (f.getAnnotation(TreeNodePid.class) != null) {
                    f.setAccessible(true);
                    pId = String.valueOf(f.get(t));
                }
                if (f.getAnnotation(TreeNodeName.class) != null) {
                    f.setAccessible(true);
                    name = (String) f.get(t);
                }
            }
            mAllNodes.add(new SubjectNodeBO(id, pId, name));
        }
        for (SubjectNodeBO n : mAllNodes) {
            for (SubjectNodeBO m : mAllNodes) {
                if (m != n && m.getpId().equals(n.getId())) {
                    n.getChildren().add(m);
                    m.setParent(n);
                }
            }
        }
        for (SubjectNodeBO n : mAllNodes) {
            if (n.getParent() == null) {
                mRoots.add(n);
            }
            n.setExpand(n.getLevel() < defaultExpandLevel);
        }
        filterVisible();

        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubjectNodeBO node = mNodes.get(position);
                if (node.getChildren().size() > 0) {
                    node.setExpand(!node.isExpand());
                    filterVisible();
                    notifyDataSetChanged();
                }
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, position);
                }
            }
        });
    }

    private void filterVisible() {
        mNodes.clear();
        for (SubjectNodeBO root : mRoots) {
            addVisible(root);
        }
    }

    private void addVisible(SubjectNodeBO node) {
        mNodes.add(node);
        if (node.isExpand()) {
            for (SubjectNodeBO child : node.getChildren()) {
                addVisible(child);
            }
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * type is the index of the row's root among the roots (0 for the first chapter), so a chapter
     * keeps its number while others open and close. Child rows are indented by their level.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectNodeBO node = mNodes.get(position);
        SubjectNodeBO root = node;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        convertView = getConvertView(node, mRoots.indexOf(root), convertView, parent);
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(SubjectNodeBO node, int type, View convertView, ViewGroup parent);
}
