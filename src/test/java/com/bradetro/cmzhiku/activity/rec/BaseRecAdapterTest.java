/*
 * Builds a LessonAdapter over two rows: a header parsed from JSON with only tagName, and a type-1
 * lesson row wrapping a MediaBean. It lays them out in a real RecyclerView and checks that each
 * row binds its text into a view of its own layout. It then checks that clicking either row hands
 * that row's adapter position to onItemClick.
 */
package com.bradetro.cmzhiku.activity.rec;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.bradetro.cmzhiku.Harness;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.LessonAdapter;
import com.bradetro.cmzhiku.bean.LessonBean;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class BaseRecAdapterTest extends Harness {

    @Test
    public void rowsUseTheLayoutOfTheirTypeAndClicksReachTheListener() {
        // With only tagName set, this bean keeps its default type, and the test expects that type
        // to render with the layout holding R.id.name.
        LessonBean header = new Gson().fromJson("{\"tagName\":\"新闻采编\"}", LessonBean.class);
        MediaBean lesson = new MediaBean();
        lesson.setTitle("采访技巧");
        LessonBean item = new LessonBean(lesson);
        // Type 1 is expected to select the row layout holding R.id.title.
        item.setType(1);
        final List<Integer> clicks = new ArrayList<>();
        LessonAdapter adapter = new LessonAdapter(Arrays.asList(header, item), new AdapterListenerImp<LessonBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<LessonBean> holder, int position) {
                clicks.add(position);
            }
        });
        // Rows are inflated from the list's context, so the application context is wrapped in
        // AppTheme.
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // RecyclerView creates and binds holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View headerRow = list.findViewHolderForAdapterPosition(0).itemView;
        View lessonRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("新闻采编", ((TextView) headerRow.findViewById(R.id.name)).getText().toString());
        assertEquals("采访技巧", ((TextView) lessonRow.findViewById(R.id.title)).getText().toString());
        lessonRow.performClick();
        headerRow.performClick();
        // Positions are recorded in click order, lesson row first, which shows that each row
        // reports its own position rather than a fixed one.
        assertEquals(Arrays.asList(1, 0), clicks);
    }
}
