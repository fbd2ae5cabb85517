/*
 * A RelativeLayout that acts as a single Checkable. After inflation it collects every Checkable
 * descendant, and setChecked or toggle passes the change on to each of them. It also switches its
 * own background between light blue and transparent. Both constructors create the empty list
 * before inflation finishes, so it exists when the children are collected.
 */
package com.zaltatro.weatheroffice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    public boolean checked;
    public List checkables;

    public CheckableRelativeLayout (Context context, AttributeSet attrs) {
        super(context, attrs);
        initState(attrs);
    }

    public CheckableRelativeLayout (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initState(attrs);
    }

    /**
     * Called when this RelativeLayout finishes inflating; collects all
     * descendants that implement {@link android.widget.Checkable}.
     */
    @Override
    public void onFinishInflate () {
        super.onFinishInflate();

        // build a list of Checkable views
        int count = getChildCount();
        // The search starts from the children rather than this view, so the layout never adds
        // itself.
        for (int i = 0; i < count; ++i)
            collectCheckables(getChildAt(i));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    }

    /**
     * This allows recursive search for children that implement the Checkable contract
     */
    public final void collectCheckables (View v) {
        // A Checkable ViewGroup is added, and its own descendants are still searched.
        if (v instanceof Checkable)
            checkables.add(v);

        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            int count = g.getChildCount();

            for (int i = 0; i < count; ++i)
                collectCheckables(g.getChildAt(i));
        }
    }

    public final void initState (AttributeSet attrs) {
        checked = false;

        checkables = new ArrayList(5);
    }

    @Override
    public boolean isChecked () {
        return checked;
    }

    @Override
    public void setChecked (boolean c) {
        checked = c;

        // Every collected view is set to c, whatever its previous state was.
        for (Checkable c1 : (List<Checkable>) checkables)
            c1.setChecked(c);

        updateBackground(c);
    }

    @Override
    public void toggle () {
        checked = !checked;

        // Each child flips from its own state, so a child that differed from this layout keeps
        // differing after the toggle.
        for (Checkable c : (List<Checkable>) checkables)
            c.toggle();

        updateBackground(checked);
    }

    public final void updateBackground (boolean checked) {
        if (checked) {
            setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        } else {
            setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    public interface OnCheckedChangeListener {
    }
}
