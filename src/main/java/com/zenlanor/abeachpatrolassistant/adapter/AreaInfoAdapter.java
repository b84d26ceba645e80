/*
 * Shows a five-level area tree as an expandable list and reports area selections over EventBus.
 * The constructor registers a view type and layout for each level, and convert sets the row text
 * and attaches a click listener. Tapping a row at levels 0 to 3 does three things: it gathers that
 * area's name plus every descendant's name, posts an AreadEvent whose flag says whether the row is
 * about to open or close, and then toggles the row. A level-4 row is a leaf, so tapping it only
 * posts its own name, with flag false.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.Area0Level;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地区多级列表的adapter
 */

public class AreaInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These are view-type keys for the five tree depths. Each entity's getItemType must return the
     * key for its depth, so that the casts in convert match the registered layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;
    public static final int TYPE_LEVEL_4 = 4;



    public AreaInfoAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);

        //第一级菜单
        addItemType(TYPE_LEVEL_0, R.layout.item_area_info);
        //第二级菜单
        addItemType(TYPE_LEVEL_1, R.layout.item_area_info1);
        //第三级菜单
        addItemType(TYPE_LEVEL_2, R.layout.item_area_info2);
        //第四级菜单
        addItemType(TYPE_LEVEL_3, R.layout.item_area_info3);
        //第五级菜单
        addItemType(TYPE_LEVEL_4, R.layout.item_area_info4);
    }

    /**
     * 点击时发送本级及所有下级地区名，并展开或收起
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type decides both the cast and which listener is attached. Every branch reads
        // the row text from getArea.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                //地区的第1级
                final Area0Level lv0 = (Area0Level) item;
                helper.setText(R.id.area_info, lv0.getArea());
                // The listener is replaced on each bind, so it always refers to the item bound
                // most recently to this row.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is clicked, not when it is bound. It
                        // therefore reflects rows inserted or removed by earlier expands and
                        // collapses.
                        int pos = helper.getAdapterPosition();
                        AreadEvent areadEvent = new AreadEvent();

                        //往地区的发射器添加地区内容
                        List<String> strings = new ArrayList<>();
                        // The clicked area comes first, and its descendants follow in post-order:
                        // each child's own descendants are added before the child itself. For
                        // example, A with child B, where B has child C, gives [A, C, B].
                        strings.add(lv0.getArea());
                        List<Area0Level.Area1Level> lv1s = lv0.getSubItems();
                        // Null child lists and null children are skipped at every depth, so a
                        // partial tree still yields the names that do exist.
                        if (lv1s != null) {
                            for (int i = 0; i < lv1s.size(); i++) {
                                Area0Level.Area1Level area1Level = lv1s.get(i);
                                if (area1Level != null) {
                                    List<Area0Level.Area2Level> lv2s = area1Level.getSubItems();
                                    if (lv2s != null) {
                                        for (int i1 = 0; i1 < lv2s.size(); i1++) {
                                            Area0Level.Area2Level area2Level = lv2s.get(i1);
                                            if (area2Level != null) {
                                                List<Area0Level.Area3Level> lv3s = area2Level.getSubItems();
                                                if (lv3s != null) {
                                                    for (int i2 = 0; i2 < lv3s.size(); i2++) {
                                                        Area0Level.Area3Level area3Level = lv3s.get(i2);
                                                        if (area3Level != null) {
                                                            List<Area0Level.Area4Level> lv4s = area3Level.getSubItems();
                                                            if (lv4s != null) {
                                                                for (int i3 = 0; i3 < lv4s.size(); i3++) {
                                                                    Area0Level.Area4Level area4Level = lv4s.get(i3);
                                                                    if (area4Level != null) {
                                                                        // Leaf names are added before the name of their
                                                                        // level-3 parent.
                                                                        strings.add(area4Level.getArea());
                                                                    }
                                                                }
                                                            }
                                                            strings.add(area3Level.getArea());
                                                        }
                                                    }
                                                }
                                                // A level-2 name is added only after all of its
                                                // level-3 and leaf names.
                                                strings.add(area2Level.getArea());
                                            }
                                        }
                                    }
                                    // A level-1 name is added last within its own branch, after
                                    // all of its descendants.
                                    strings.add(area1Level.getArea());
                                }
                            }
                        }
                        // The event carries the name list built above.
                        areadEvent.setName(strings);
                        //shouqi
                        if (lv0.isExpanded()) {
                            // isExpanded is read before collapse or expand runs. So flag false
                            // means the subtree is being closed, and true means it is being
                            // opened.
                            areadEvent.setFlag(false);
                            // The event is posted before the collapse is applied to the list.
                            EventBus.getDefault().post(areadEvent);
                            WLog.e(areadEvent.toString());
                            // Both collapse and expand use the adapter position captured at the
                            // start of the click.
                            collapse(pos);
                            WLog.e("1");
                        } else {
                            areadEvent.setFlag(true);
                            //往地区的发射器添加地区内容
                            EventBus.getDefault().post(areadEvent);
                            WLog.e(areadEvent.toString());
                            expand(pos);
                            WLog.e("2");
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Works like level 0 but starts one depth lower, so the list holds this area and
                // its levels 2 to 4.
                final Area0Level.Area1Level lv1 = (Area0Level.Area1Level) item;
                helper.setText(R.id.area_info, lv1.getArea());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = helper.getAdapterPosition();
                        AreadEvent areadEvent = new AreadEvent();

                        //往地区的发射器添加地区内容
                        List<String> strings = new ArrayList<>();
                        // For example, B with children C and D, where C has leaf E, gives [B, E,
                        // C, D].
                        strings.add(lv1.getArea());
                        List<Area0Level.Area2Level> subItems1 = lv1.getSubItems();
                        if (subItems1 != null) {
                            for (int i1 = 0; i1 < subItems1.size(); i1++) {
                                Area0Level.Area2Level area2Level = subItems1.get(i1);
                                if (area2Level != null) {
                                    List<Area0Level.Area3Level> subItems2 = area2Level.getSubItems();
                                    if (subItems2 != null) {
                                        for (int i2 = 0; i2 < subItems2.size(); i2++) {
                                            Area0Level.Area3Level area3Level = subItems2.get(i2);
                                            if (area3Level != null) {
                                                List<Area0Level.Area4Level> subItems3 = area3Level.getSubItems();
                                                if (subItems3 != null) {
                                                    for (int i3 = 0; i3 < subItems3.size(); i3++) {
                                                        Area0Level.Area4Level area4Level = subItems3.get(i3);
                                                        if (area4Level != null) {
                                                            strings.add(area4Level.getArea());
                                                        }
                                                    }
                                                }
                                                strings.add(area3Level.getArea());
                                            }
                                        }
                                    }
                                    strings.add(area2Level.getArea());
                                }
                            }
                        }
                        areadEvent.setName(strings);
                        //shouqi
                        if (lv1.isExpanded()) {
                            // This branch posts the event without the log lines that level 0
                            // writes.
                            areadEvent.setFlag(false);
                            EventBus.getDefault().post(areadEvent);
                            collapse(pos);
                        } else {
                            areadEvent.setFlag(true);
                            EventBus.getDefault().post(areadEvent);
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:
                // Level 2 collects itself and its level-3 children, adding each child after that
                // child's own leaves.
                final Area0Level.Area2Level lv2 = (Area0Level.Area2Level) item;
                helper.setText(R.id.area_info, lv2.getArea());
                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        int pos = helper.getAdapterPosition();
                        AreadEvent areadEvent = new AreadEvent();

                        //往地区的发射器添加地区内容
                        List<String> strings = new ArrayList<>();
                        // For example, C with children L and M, where L has leaf X, gives [C, X,
                        // L, M].
                        strings.add(lv2.getArea());
                        List<Area0Level.Area3Level> subItems2 = lv2.getSubItems();
                        if (subItems2 != null) {
                            for (int i2 = 0; i2 < subItems2.size(); i2++) {
                                Area0Level.Area3Level area3Level = subItems2.get(i2);
                                if (area3Level != null) {
                                    List<Area0Level.Area4Level> subItems3 = area3Level.getSubItems();
                                    if (subItems3 != null) {
                                        for (int i3 = 0; i3 < subItems3.size(); i3++) {
                                            Area0Level.Area4Level area4Level = subItems3.get(i3);
                                            if (area4Level != null) {
                                                strings.add(area4Level.getArea());
                                            }
                                        }
                                    }
                                    strings.add(area3Level.getArea());
                                }
                            }
                        }
                        areadEvent.setName(strings);

                        //shouqi
                        if (lv2.isExpanded()) {
                            areadEvent.setFlag(false);
                            EventBus.getDefault().post(areadEvent);
                            collapse(pos);
                        } else {
                            areadEvent.setFlag(true);
                            EventBus.getDefault().post(areadEvent);
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_3:
                // Level 3 has only leaf children, so the list is this area followed by its leaf
                // names in list order.
                final Area0Level.Area3Level lv3 = (Area0Level.Area3Level) item;
                helper.setText(R.id.area_info, lv3.getArea());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        AreadEvent areadEvent = new AreadEvent();
                        //往地区的发射器添加地区内容
                        List<String> strings = new ArrayList<>();
                        // For example, an area D with leaves P and Q gives [D, P, Q]. If D has no
                        // leaves, the list is just [D].
                        strings.add(lv3.getArea());
                        List<Area0Level.Area4Level> subItems3 = lv3.getSubItems();
                        if (subItems3 != null) {
                            for (int i3 = 0; i3 < subItems3.size(); i3++) {
                                Area0Level.Area4Level area4Level = subItems3.get(i3);
                                if (area4Level != null) {
                                    strings.add(area4Level.getArea());
                                }
                            }
                        }
                        areadEvent.setName(strings);
                        //shouqi
                        if (lv3.isExpanded()) {
                            areadEvent.setFlag(false);
                            EventBus.getDefault().post(areadEvent);
                            collapse(pos);
                        } else {
                            areadEvent.setFlag(true);
                            EventBus.getDefault().post(areadEvent);
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_4:
                // Leaf rows never expand. A tap shows a short toast and posts only this area's
                // name.
                final Area0Level.Area4Level lv4 = (Area0Level.Area4Level) item;
                helper.setText(R.id.area_info, lv4.getArea());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast text is the fixed prefix joined to the area name.
                        ToastUtils.showShort("son" + lv4.getArea());
                        AreadEvent areadEvent = new AreadEvent();
                        //往地区的发射器添加地区内容
                        List<String> strings = new ArrayList<>();
                        strings.add(lv4.getArea());
                        areadEvent.setName(strings);

                        // The flag is always false here, which is the same value a collapsing
                        // parent sends. A subscriber therefore can't tell a leaf tap from a
                        // collapse by the flag alone.
                        areadEvent.setFlag(false);
                        EventBus.getDefault().post(areadEvent);
                    }
                });
                break;
        }
    }


    /**
     * 地区事件发射器
     */
    public static class AreadEvent {
        /**
         * Holds the area names from the clicked row downward. It stays null until setName is
         * called.
         */
        List<String> name;
        /**
         * True when a click is opening a row's subtree; false when the click closes one or taps a
         * leaf.
         */
        boolean flag;

        /**
         * Used by the level-0 log lines; the name list is printed through its own toString.
         */
        @Override
        public String toString() {
            return "AreadEvent{" +
                    "name=" + name +
                    ", flag=" + flag +
                    '}';
        }

        /**
         * Returns the stored list itself, so a change made by one subscriber is seen by any later
         * reader of the same event.
         */
        public List<String> getName() {
            return name;
        }

        /**
         * Stores the given list as it is, with no copy.
         */
        public void setName(List<String> name) {
            this.name = name;
        }

        /**
         * Tells a subscriber whether the names belong to a subtree that is being opened.
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
