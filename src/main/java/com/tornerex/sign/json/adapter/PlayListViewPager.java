/*
 * Pager adapter that keeps a list of playlist DOM nodes, the region's width, height, left and top
 * as strings, and a JSON string as final fields. instantiateItem inflates viewpager_play_list,
 * makes its lyt_view_pager LinearLayout fill the parent with the tornerex_red_danger background,
 * adds that layout to the container and returns the inflated root as the page key.
 */
package com.tornerex.sign.json.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.tornerex.sign.json.R;
import com.tornerex.sign.json.player.helper.FunctionLibrary;

import java.util.List;

import org.w3c.dom.Node;

public class PlayListViewPager extends PagerAdapter {
    private final Context context;
    private final List<Node> nodePlayLists;
    private final String valueWidthRegion;
    private final String valueHeightRegion;
    private final String valueLeftRegion;
    private final String valueTopRegion;
    private final String jsonString;


    /**
     * Stores the given list and strings as references, as they are; nothing is parsed or checked
     * here, so null values pass through to later use.
     */
    public PlayListViewPager(Context context,
                             List<Node> nodePlayLists,
                             String valueWidthRegion,
                             String valueHeightRegion,
                             String valueLeftRegion,
                             String valueTopRegion,
                             String jsonString) {
        this.context = context;
        this.nodePlayLists = nodePlayLists;
        this.valueWidthRegion = valueWidthRegion;
        this.valueHeightRegion = valueHeightRegion;
        this.valueLeftRegion = valueLeftRegion;
        this.valueTopRegion = valueTopRegion;
        this.jsonString = jsonString;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return false;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.viewpager_play_list, container, false);
        LinearLayout relativeLayout = v.findViewById(R.id.lyt_view_pager);
        // Replaces the inflated layout params so the page layout stretches to the full width and
        // height of its parent.
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.tornerex_red_danger));
        FunctionLibrary functionLibrary = new FunctionLibrary(context);

        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
