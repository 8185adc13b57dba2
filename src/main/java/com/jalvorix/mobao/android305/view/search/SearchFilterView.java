/*
 * Search filter panel that inflates type, price and tag choice lists, two typed price fields, and
 * reset and OK buttons. A price comes either from a preset in the price list or from the typed
 * fields, and the fields' activated state marks which one is in use. Typing activates the fields
 * and cleans the list, while picking a preset deactivates them. OK orders the typed prices and
 * then calls the listener, which reads the get...Condition methods.
 */
package com.jalvorix.mobao.android305.view.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.ab.xz.util.SimpleTextWatcher;
import cn.ab.xz.util.ViewUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.SearchFilter;
import com.jalvorix.mobao.android305.entity.SearchFilter.CommodityTypeCondition;
import com.jalvorix.mobao.android305.entity.SearchFilter.PriceCondition;
import com.jalvorix.mobao.android305.entity.SearchFilter.TagCondition;
import com.jalvorix.mobao.android305.view.FilterView;

public class SearchFilterView extends FrameLayout implements View.OnClickListener{
    
    private FilterTypeView typeFilterView;
    private FilterPriceView priceFilterView;
    private FilterTagView tagFilterView;
    private View okButton;
    private View resetButton;


    /**
     * Held so that setDataIfNoData can tell whether data was ever stored.
     */
    private SearchFilter filter;
    private OnFilterOkListener filterOkListener;
    private EditText minPriceEdit, maxPriceEdit;


    public SearchFilterView(Context context) {
        super(context);
        init(context);
    }

    public SearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        // Attached to this FrameLayout so that the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_search_filter, this, true);
        typeFilterView = (FilterTypeView) findViewById(R.id.filter_view);

        minPriceEdit = (EditText) findViewById(R.id.min_price);
        maxPriceEdit = (EditText) findViewById(R.id.max_price);

        priceFilterView = (FilterPriceView) findViewById(R.id.filter_price_view);
        tagFilterView = (FilterTagView) findViewById(R.id.filter_tag_view);
        resetButton = findViewById(R.id.reset);
        okButton = findViewById(R.id.ok);

        ViewUtils.setOnClickListener(this, new View[]{
                resetButton, okButton
        });

        // Shared by both fields: after any edit it strips leading zeros, then syncs the activated
        // state and the preset list.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 修改文本时先移除监听，避免递归触发
                minPriceEdit.removeTextChangedListener(this);
                maxPriceEdit.removeTextChangedListener(this);
                normalizePrices();
                updatePriceState();
                minPriceEdit.addTextChangedListener(this);
                maxPriceEdit.addTextChangedListener(this);
            }
        };

        // A press in either field while any price is typed reactivates the fields over a preset
        // chosen in the meantime. Returning false lets the EditText still take focus and place the
        // cursor.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN && hasPriceInput()){
                    updatePriceState();
                }
                return false;
            }
        };

        minPriceEdit.addTextChangedListener(watcher);
        maxPriceEdit.addTextChangedListener(watcher);
        minPriceEdit.setOnTouchListener(touchListener);
        maxPriceEdit.setOnTouchListener(touchListener);

        priceFilterView.setOnItemSelectedListener(new FilterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected() {
                // A position below 0 means nothing is selected; the typed text is kept but ignored
                // by getPriceCondition.
                if (priceFilterView.getSelectedPosition() >= 0) {

                    maxPriceEdit.setActivated(false);
                    minPriceEdit.setActivated(false);

                }
            }
        });

    }

    // 去掉价格输入中多余的前导零
    private void normalizePrices(){
        // Example: "007" becomes "7" and "0" stays "0". Text that does not parse as an int, such
        // as letters or a value past the int range, throws, and a parse failure in either field
        // leaves both fields as typed.
        try{
            String minPrice = minPriceEdit.getText().toString().trim();
            String maxPrice = maxPriceEdit.getText().toString().trim();

            String normalizedMin = minPrice;
            String normalizedMax = maxPrice;
            if (!TextUtils.isEmpty(minPrice)) normalizedMin = String.valueOf(Integer.valueOf(minPrice));
            if (!TextUtils.isEmpty(maxPrice)) normalizedMax = String.valueOf(Integer.valueOf(maxPrice));

            if (!minPrice.equals(normalizedMin)) minPriceEdit.setText(normalizedMin);
            if (!maxPrice.equals(normalizedMax)) maxPriceEdit.setText(normalizedMax);

        }catch (Exception e){

        }

    }
    
    /**
     * Whitespace-only text counts as empty.
     */
    private boolean hasPriceInput(){
        String min = minPriceEdit.getText().toString().trim();
        String max = maxPriceEdit.getText().toString().trim();
        boolean isMin = !TextUtils.isEmpty(min);
        boolean isMax = !TextUtils.isEmpty(max);
        return isMin || isMax ? true : false;
    }

    private void updatePriceState(){
        boolean hasInput = hasPriceInput();
        minPriceEdit.setActivated(hasInput);
        maxPriceEdit.setActivated(hasInput);

        // Typing calls clean on the preset list; emptying both fields calls reset on it.
        if (hasInput) {
            priceFilterView.clean();
        } else {
            priceFilterView.reset();
        }
    }

    public void setDataIfNoData(SearchFilter filter) {
        // Once a non-null filter is stored, later calls are ignored.
        if (this.filter == null) {
            setData(filter);
        }
    }

    public void setData(SearchFilter filter) {
        this.filter = filter;
        // A null filter is stored, but the lists keep their previous data.
        if(this.filter != null){
            typeFilterView.setDatas(this.filter.getCommodityTypeArray());
            priceFilterView.setDatas(this.filter.getPriceArray());
            tagFilterView.setDatas(this.filter.getTagArray());
        }
    }
    
    // 最低价大于最高价时交换两者
    private void ensurePriceOrder(){
        // Applies only to typed prices; with a preset selected nothing changes. Example: min "500"
        // and max "100" become min "100" and max "500", and the setText calls also run the text
        // watcher.
        PriceCondition priceCondition = priceFilterView.getSelected();
        if (priceCondition == null) {
            String minPrice = minPriceEdit.getText().toString().trim();
            String maxPrice = maxPriceEdit.getText().toString().trim();

            if(!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)){
                try{
                    if(Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)){
                        minPriceEdit.setText(maxPrice);
                        maxPriceEdit.setText(minPrice);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public CommodityTypeCondition getTypeCondition(){
        return typeFilterView.getSelected();
    }

    public PriceCondition getPriceCondition() {
        PriceCondition priceCondition = priceFilterView.getSelected();
        // A preset wins. Otherwise a condition is built only while the fields are activated, and
        // null is returned when neither holds.
        if (priceCondition == null && (minPriceEdit.isActivated() || maxPriceEdit.isActivated())) {
            priceCondition = new PriceCondition();
            String minPrice = minPriceEdit.getText().toString().trim();
            String maxPrice = maxPriceEdit.getText().toString().trim();
            // Each bound is set only if its text parses, so min "100" with an empty max sets the
            // minimum alone.
            if (!TextUtils.isEmpty(minPrice)) {
                try {
                    int min = Integer.parseInt(minPrice);
                    priceCondition.setMinPrice(min);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(maxPrice)) {
                try {
                    int max = Integer.parseInt(maxPrice);
                    priceCondition.setMaxPrice(max);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return priceCondition;
    }

    public TagCondition getTagCondition() {
        return tagFilterView.getSelected();
    }
    
    @Override
    public void onClick(View v) {
        if(v == resetButton){
            // Clearing the fields runs the watcher; once both are empty it deactivates them and
            // resets the price list, before the explicit reset below.
            typeFilterView.reset();
            minPriceEdit.setText("");
            maxPriceEdit.setText("");
            priceFilterView.reset();
            tagFilterView.reset();
        }else if(v == okButton){
            // Ordering comes first so that the listener reads ordered values through
            // getPriceCondition.
            ensurePriceOrder();
            if(filterOkListener != null){
                filterOkListener.onFilterOk();
            }
        }

    }

    /**
     * Carries no data; the listener pulls the choices through the getters.
     */
    public interface OnFilterOkListener{
        public void onFilterOk();
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    public void setOnFilterOkListener(OnFilterOkListener listener){
        filterOkListener = listener;
    }

}
