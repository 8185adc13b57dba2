/*
 * Builds a tree of badge nodes, each of which can be weakly bound to a RedDotView. A node's count
 * and visibility change through setNumber or setShow, and each change walks up through
 * parentRedDotEntity calling notifyDataChanged. That call makes each parent's number the sum of
 * its shown children and shows the parent when any child shows. notifyDataChanged and setShow post
 * their view updates to the BaseApplication handler, while setNumber, clearChilds and
 * setRedDotIcon change the view directly on the calling thread. equals and hashCode use type
 * alone, so a child list holds at most one node per type.
 */
package com.jalvorix.mobao.android305.entity;

import android.view.View;

import cn.ab.xz.util.Exposed;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.view.user.RedDotView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RedDotEntity {
    private String name;
    private String type;
    private String parentType;

    /**
     * Back link set by addChildRedDotEntity and setRedDotEntityList. Every notification climbs
     * through it to the root.
     */
    @Exposed(enabled = false)
    private RedDotEntity parentRedDotEntity;

    @Exposed(enabled = false)
    private List<RedDotEntity> redDotEntityList;

    /**
     * For a node with children, notifyDataChanged recomputes this value. Otherwise it comes from
     * setNumber or simpleSetNumber.
     */
    int number;
    boolean show;

    /**
     * The reference is weak so this node never keeps a detached view alive. Every use checks get()
     * for null first.
     */
    @Exposed(enabled = false)
    WeakReference<View> redDotIconWR;

    /**
     * contains and remove compare by type, so a new child whose type matches an existing child
     * replaces it at the end of the list. For example, children [A("x"), B("y")] plus C("x")
     * become [B, C]. The node then links the child to itself and recomputes its own state.
     */
    @Exposed(enabled = false)
    public void addChildRedDotEntity(RedDotEntity redDotEntity) {
        if (redDotEntityList == null) {
            redDotEntityList = new ArrayList<RedDotEntity>();
        }
        if (redDotEntityList.contains(redDotEntity)) {
            redDotEntityList.remove(redDotEntity);
        }
        redDotEntityList.add(redDotEntity);
        redDotEntity.setParentRedDotEntity(this);
        notifyDataChanged();
    }

    /**
     * Empties the child list and hides this node. number is not reset, and the parent is not
     * notified.
     */
    public void clearChilds() {
        if (redDotEntityList != null)
            redDotEntityList.clear();
        show = false;
        if ((redDotIconWR != null) && (redDotIconWR.get() != null)) {
            ((RedDotView)redDotIconWR.get()).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        RedDotEntity that = (RedDotEntity) o;
        // Only type is compared, so two nodes with null types are equal.
        return type != null ? type.equals(that.type) : that.type == null;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    @Exposed(enabled = false)
    public RedDotEntity getParentRedDotEntity() {
        return parentRedDotEntity;
    }

    public String getParentType() {
        return parentType;
    }

    @Exposed(enabled = false)
    public List<RedDotEntity> getRedDotEntityList() {
        return redDotEntityList;
    }

    @Exposed(enabled = false)
    public View getRedDotIcon() {
        return (redDotIconWR != null) && (redDotIconWR.get() != null) ? redDotIconWR.get()
                : null;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Example: shown children with numbers 2 and 3, plus a hidden child with 5, give number 5 and
     * show true. With a null or empty child list, number becomes 0 and show keeps its current
     * value.
     */
    public void notifyDataChanged() {

        try {
            number = 0;
            if (redDotEntityList != null && !redDotEntityList.isEmpty()) {
                show = false;
                for (RedDotEntity redDotEntity : redDotEntityList) {
                    if (redDotEntity.isShow()) {
                        show = true;
                        number += redDotEntity.getNumber();
                    }
                }
            }

            if (redDotIconWR != null && redDotIconWR.get() != null) {
                // The posted runnable reads number and show when it runs, not when it is posted,
                // so any change made in between is what the view displays.
                BaseApplication.getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        if (redDotIconWR != null) {
                            RedDotView view = (RedDotView) redDotIconWR.get();
                            if (view != null) {
                                if (show) {
                                    view.setNumber(number);
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }

            // Recurses up to the root, so every ancestor sums its children again after this node
            // changes.
            if (parentRedDotEntity != null) {
                parentRedDotEntity.notifyDataChanged();
            }
        } catch (Exception e) {
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets show to true even when number is 0. Only the bound view is hidden when number is 0 or
     * less.
     */
    public void setNumber(int number) {
        this.number = number;
        show = true;

        if ((redDotIconWR != null) && (redDotIconWR.get() != null)) {
            RedDotView view = (RedDotView)redDotIconWR.get();
            view.setNumber(number);
            if(number > 0){
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.GONE);
            }
        }

        if (parentRedDotEntity != null) {
            parentRedDotEntity.notifyDataChanged();
        }
    }

    @Exposed(enabled = false)
    public void setParentRedDotEntity(RedDotEntity parentRedDotEntity) {
        this.parentRedDotEntity = parentRedDotEntity;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    /**
     * Keeps the given list itself and points each child back at this node. number and show stay as
     * they are until the next notifyDataChanged.
     */
    @Exposed(enabled = false)
    public void setRedDotEntityList(List<RedDotEntity> redDotEntityList) {
        this.redDotEntityList = redDotEntityList;
        if (redDotEntityList != null && !redDotEntityList.isEmpty()) {
            for (RedDotEntity redDotEntity : redDotEntityList) {
                redDotEntity.setParentRedDotEntity(this);
            }
        }
    }

    /**
     * A null view is ignored, so any earlier binding stays in place. The node's current state is
     * applied to the new view straight away, on the calling thread.
     */
    @Exposed(enabled = false)
    public void setRedDotIcon(View redDotIcon) {
        if (redDotIcon != null) {
            try {
                redDotIconWR = new WeakReference<View>(redDotIcon);
                if (show) {
                    ((RedDotView)redDotIconWR.get()).setNumber(number);
                    redDotIconWR.get().setVisibility(View.VISIBLE);
                } else {
                    redDotIconWR.get().setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The parameter is final so the posted runnable can use the value passed in. number is left
     * unchanged.
     */
    public void setShow(final boolean show) {
        this.show = show;

        if ((redDotIconWR != null) && (redDotIconWR.get() != null)) {
            BaseApplication.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    if (redDotIconWR != null) {
                        View view = redDotIconWR.get();
                        if (view != null) {
                            if (show) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                            }
                            view.requestLayout();
                        }
                    }
                }
            });
        }

        if (parentRedDotEntity != null) {
            parentRedDotEntity.notifyDataChanged();
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the number only: show, the view and the parent are all left untouched.
     */
    public void simpleSetNumber(int number) {
        this.number = number;
    }
}
