/*
 * Search drop-down that keeps up to nine past queries as a JSON list in the SPUtils store "search"
 * under the key "record". The history is loaded when the popup is built and shown in a
 * three-column grid. Tapping an entry sends it to SearchFromItemListener. The search button sends
 * the trimmed typed text, puts a new term at the front, trims the list to nine, then saves and
 * refreshes. Both paths dismiss the popup, and the listener must be set before either is used.
 */
package com.zenlanor.abeachpatrolassistant.widget.popup;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SearchPopup extends BasePopupWindow {

    /**
     * Starts as an empty list so the adapter has data before the saved history is read. mStrings
     * and the adapter's data must stay the same list object, because the search handler edits
     * mStrings and then only calls notifyDataSetChanged.
     */
    private List<String> mStrings = new ArrayList<>();
    private SearchFromItemListener mSearchFromItemListener;
    private SearchPopupAdapter mInnerPopupAdapter;

    public void setSearchFromItemListener(SearchFromItemListener listener) {
        mSearchFromItemListener = listener;
    }

    public SearchPopup(Activity context) {
        super(context);
        setBackPressEnable(false);
        setDismissWhenTouchOuside(true);
        RecyclerView mListView = (RecyclerView) this.findViewById(R.id.popup_rv);
        mListView.setLayoutManager(new GridLayoutManager(context, 3));
        mInnerPopupAdapter = new SearchPopupAdapter(mStrings);
        mListView.setAdapter(mInnerPopupAdapter);
        SPUtils search = SPUtils.getInstance("search");
        String record = search.getString("record");
        // If parsing fails, mStrings keeps the empty list the adapter already holds, so the grid
        // starts empty.
        try {
            if (!TextUtils.isEmpty(record)) {
                mStrings = JsonUtils.stringToList(record, String.class);
                // Handing the parsed list to setNewData makes it the adapter's data as well, which
                // keeps the shared-list rule above.
                mInnerPopupAdapter.setNewData(mStrings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mInnerPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mStrings directly, and it matches the row tapped because
                // the adapter shows that same list.
                mSearchFromItemListener.item(mStrings.get(position));
                dismiss();
            }
        });

        final EditText editText = (EditText) this.findViewById(R.id.search_edit);

        ImageView delete = (ImageView) this.findViewById(R.id.search_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Only clears the text field; the saved history is untouched.
            editText.setText("");
            }
        });

        AppCompatButton search1 = (AppCompatButton) this.findViewById(R.id.search);
        search1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so input made only of spaces counts as empty and
                // only shows the toast.
                String s = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    mSearchFromItemListener.item(s);
                    if (mStrings != null) {

                        // A repeated term is neither added again nor moved: for history [a, b, c],
                        // searching b leaves the order as it is.
                        if (!mStrings.contains(s)) {
                            mStrings.add(0, s);
                        }
                        // 最多保存9条搜索记录
                        if (mStrings.size() > 9) {
                            // The list in memory is cut to the same 9 entries that are written.
                            mStrings.subList(9, mStrings.size()).clear();
                            // With nine saved entries, a new term makes ten, and clearing index 9
                            // drops the oldest. This view of indices 0 to 8 is then the whole list
                            // that gets saved.
                            List<String> strings1 = mStrings.subList(0, 9);
                            String json = JsonUtils.objectToString(strings1);
                            WLog.e("存入" + json);
                            search.put("record", json);
                        } else {
                            String json = JsonUtils.objectToString(mStrings);
                            WLog.e("存入" + json);
                            search.put("record", json);
                        }
                        mInnerPopupAdapter.notifyDataSetChanged();
                    }
                    dismiss();
                } else {
                    ToastUtils.showLong("请输入搜索内容");
                }
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 350 ), 0);
        translateAnimation.setDuration(450);
        translateAnimation.setInterpolator(new OvershootInterpolator(1));
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        // Mirrors the show animation, moving the view 350 back up over 450 ms, with tension -4 on
        // the exit curve.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 350));
        translateAnimation1.setDuration(450);
        translateAnimation1.setInterpolator(new OvershootInterpolator(-4));
        return translateAnimation1;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_search_top);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima_serach);
    }


    /**
     * Binds each history string into item_tx of item_popup_list.
     */
    private static class SearchPopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SearchPopupAdapter(@Nullable List<String> data) {
            super(R.layout.item_popup_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_tx, item);
        }
    }

    public interface SearchFromItemListener {
        void item(String item);
    }
}
