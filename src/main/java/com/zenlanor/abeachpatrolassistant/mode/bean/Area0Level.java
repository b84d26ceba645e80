package com.zenlanor.abeachpatrolassistant.mode.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top row of the five-level area tree in AreaInfoAdapter, row type 0. Each level holds an area name
 * and, above the leaf level, its child areas as sub items.
 */
public class Area0Level extends AbstractExpandableItem<Area0Level.Area1Level>
        implements MultiItemEntity {

    private String area;

    /**
     * Row type 0 in AreaInfoAdapter, which picks the layout and the cast by this value.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Top level of the tree, so getParentPosition answers with this row's own position.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Area at depth 1 of the area tree, row type 1. Its children are Area2Level rows.
     */
    public static class Area1Level extends AbstractExpandableItem<Area0Level.Area2Level>
            implements MultiItemEntity {

        private String area;

        /**
         * Row type 1 in AreaInfoAdapter, which picks the layout and the cast by this value.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Depth 1 in the area tree.
         */
        @Override
        public int getLevel() {
            return 1;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    /**
     * Area at depth 2 of the area tree, row type 2. Its children are Area3Level rows.
     */
    public static class Area2Level extends AbstractExpandableItem<Area0Level.Area3Level>
            implements MultiItemEntity {

        private String area;

        /**
         * Row type 2 in AreaInfoAdapter, which picks the layout and the cast by this value.
         */
        @Override
        public int getItemType() {
            return 2;
        }

        /**
         * Depth 2 in the area tree.
         */
        @Override
        public int getLevel() {
            return 2;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    /**
     * Area at depth 3 of the area tree, row type 3. Its children are Area4Level rows.
     */
    public static class Area3Level extends AbstractExpandableItem<Area0Level.Area4Level>
            implements MultiItemEntity {

        private String area;

        /**
         * Row type 3 in AreaInfoAdapter, which picks the layout and the cast by this value.
         */
        @Override
        public int getItemType() {
            return 3;
        }

        /**
         * Depth 3 in the area tree.
         */
        @Override
        public int getLevel() {
            return 3;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    /**
     * Leaf area at depth 4, row type 4. It cannot be expanded.
     */
    public static class Area4Level implements MultiItemEntity {

        private String area;

        /**
         * Row type 4 in AreaInfoAdapter, which picks the layout and the cast by this value.
         */
        @Override
        public int getItemType() {
            return 4;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
