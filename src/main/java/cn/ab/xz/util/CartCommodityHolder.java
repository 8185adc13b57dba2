/*
 * Binds one shopping cart commodity row and turns taps on it into edits of that commodity and
 * calls on a CartListener. The constructor looks up the views, registers this holder as click
 * listener on six of them, and puts a CartCountListener on the count view. bindData then fills the
 * views from a ShoppingCartCommodity and keeps it in cartCommodity, which onClick and the count
 * listener later change in place. The adapter's cart state is read at both bind and click time: in
 * DEFAULT_STATE invalid items cannot be checked, the delete view is hidden, and taps on picture,
 * name or property open the detail page.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.mall.CountView;
import com.jalvorix.mobao.android305.view.mall.MoneyTextView;
import com.jalvorix.zchat.R;

import java.util.LinkedHashMap;
import java.util.Map;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CartCommodityHolder extends BaseCommodityHolder {
    private CheckBox checkBox;
    private ImageView thumbView;
    private ImageView invalidImageView;
    private View checkboxContainer;
    private View deleteView;
    private TextView nameView;
    private TextView originalPriceView;
    private MoneyTextView priceView;
    private CountView countView;
    private TextView invalidMsgView;
    private LinearLayout validLayout;
    private TextView propertyView;
    private CartListener listener;
    private ShoppingCartAdapter cartAdapter;
    /**
     * The commodity bound last; it is null until bindData runs, which CartCountListener checks
     * before writing the count.
     */
    ShoppingCartCommodity cartCommodity;

    /**
     * Builds a new ProductImageGetter on each call; Html.fromHtml uses it to turn the img tag
     * placed before NINE_NINE_COMMODITY_TYPE names into a drawable sized to the text.
     */
    public Html.ImageGetter imageGetter() {

        Html.ImageGetter imageGetter = new ProductImageGetter(this);
        return imageGetter;
    }

    public CartCommodityHolder(ShoppingCartAdapter adapter, View root, CartListener listener) {
        super(root);
        this.listener = listener;
        this.cartAdapter = adapter;
        checkBox = (CheckBox) root.findViewById(R.id.checkbox);
        thumbView = (ImageView) root.findViewById(com.jalvorix.mobao.android305.R.id.commodity_img);
        invalidImageView = (ImageView) root.findViewById(com.jalvorix.mobao.android305.R.id.shopping_invalid_img);
        deleteView = root.findViewById(com.jalvorix.mobao.android305.R.id.delete);
        nameView = (TextView) root.findViewById(com.jalvorix.mobao.android305.R.id.commodity_name);
        propertyView = (TextView) root.findViewById(com.jalvorix.mobao.android305.R.id.commodity_property);
        originalPriceView = (TextView) root
                .findViewById(com.jalvorix.mobao.android305.R.id.commodity_original_price);
        priceView = (MoneyTextView) root.findViewById(com.jalvorix.mobao.android305.R.id.commodity_current_price);
        countView = (CountView) root.findViewById(com.jalvorix.mobao.android305.R.id.commodity_count);
        invalidMsgView = (TextView) root.findViewById(com.jalvorix.mobao.android305.R.id.invalid_msg);
        validLayout = (LinearLayout) root.findViewById(com.jalvorix.mobao.android305.R.id.valid_commodity_ll);
        checkboxContainer = root.findViewById(com.jalvorix.mobao.android305.R.id.checkbox_container);
        // Each of these views routes to onClick, which switches on the view id; the thumb, name
        // and property views have no case of their own and fall to the default branch.
        checkboxContainer.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        propertyView.setOnClickListener(this);
        thumbView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        // Count changes do not go through onClick: CartCountListener writes the new count into
        // cartCommodity and then tells the listener.
        countView.setmCountChangedListener(new CartCountListener(this, listener));
    }

    @Override
    public void bindData(Object item) {
        super.bindData(item);
        // Throws ClassCastException for anything but a ShoppingCartCommodity; ShoppingCartAdapter
        // creates this holder only for view type 0, which it gives only to that class.
        ShoppingCartCommodity commodity = (ShoppingCartCommodity) item;
        this.cartCommodity = commodity;
        checkBox.setChecked(commodity.checked);
        ImageLoader.getInstance().displayImage(commodity.commodityImg, thumbView);
        countView.setCount(commodity.count);
        priceView.setMoney(commodity.price);
        propertyView.setText(commodity.commodityProperty);
        // Each branch sets all four views and the name colour, because a recycled holder may still
        // show the other state. Valid items show the price block and count view; invalid ones show
        // the invalid message and image instead.
        if (commodity.valid) {
            invalidMsgView.setVisibility(View.GONE);
            validLayout.setVisibility(View.VISIBLE);
            invalidImageView.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            nameView.setTextColor(BaseApplication.getContext().getResources()
                    .getColor(com.jalvorix.mobao.android305.R.color.cm_black_text3));
        } else {
            invalidMsgView.setVisibility(View.VISIBLE);
            validLayout.setVisibility(View.GONE);
            invalidImageView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
            nameView.setTextColor(BaseApplication.getContext().getResources()
                    .getColor(com.jalvorix.mobao.android305.R.color.cm_black_text));
        }
        // Items of this type get an inline image before the name through Html.fromHtml; other
        // names are set as plain text, so markup in them is not parsed.
        if (commodity.commodityType == NewMarketCommodityListInfo.NINE_NINE_COMMODITY_TYPE) {
            // The img source is a drawable resource id, resolved by ProductImageGetter
            String s = "<img src='2130837856'/>";
            s += commodity.commodityName;

            nameView.setText(Html.fromHtml(s, imageGetter(), null));
        } else {
            nameView.setText(commodity.commodityName);
        }
        // The checkbox is disabled only for invalid items in DEFAULT_STATE; in any other cart
        // state invalid items can be checked too.
        if (!commodity.valid) {
            if (cartAdapter.getCartState() == ShoppingCartActivity.ShoppingCartState.DEFAULT_STATE) {
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
            }
        } else {
            checkBox.setEnabled(true);
        }
        // Delete is visible in every state except DEFAULT_STATE.
        if (cartAdapter.getCartState() == ShoppingCartActivity.ShoppingCartState.DEFAULT_STATE) {
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.checkbox:
                // A direct tap on the CheckBox has already toggled it, so its new state is only
                // copied into the commodity.
                boolean checked = checkBox.isChecked();
                cartCommodity.checked = checked;
                if (listener != null) {
                    listener.onSelectionChanged();
                }
                break;
            case com.jalvorix.mobao.android305.R.id.delete:
                if (listener != null) {
                    listener.delete(cartCommodity);
                }
                break;
            case com.jalvorix.mobao.android305.R.id.checkbox_container:
                // Same rule as the enabled check in bindData: the container toggles the box by
                // hand only if the item is valid or the cart is not in DEFAULT_STATE; otherwise
                // the tap is ignored.
                if (cartCommodity.valid
                        || cartAdapter.getCartState() != ShoppingCartActivity.ShoppingCartState.DEFAULT_STATE) {
                    checkBox.setChecked(!checkBox.isChecked());
                    checked = checkBox.isChecked();
                    cartCommodity.checked = checked;
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
                break;
            // Thumb, name and property taps open the detail page only in DEFAULT_STATE and do
            // nothing in other states. The url gets commodityId through UrlUtil.appendParams, and
            // the final flag passed is false for NINE_NINE_COMMODITY_TYPE items and true for all
            // others.
            default:
                if (cartAdapter.getCartState() == ShoppingCartActivity.ShoppingCartState.DEFAULT_STATE) {
                    String url = ApiUrls.Endpoints.getCommodityDetailUrl();
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("commodityId", cartCommodity.commodityId);
                    url = UrlUtil.appendParams(url, params);

                    boolean isHtml9 = (cartCommodity.commodityType == NewMarketCommodityListInfo.NINE_NINE_COMMODITY_TYPE);

                    MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo(
                            (Activity) cartAdapter.getContext(),
                            url,
                            cartCommodity.commodityName,
                            cartCommodity.commodityImg,
                            !isHtml9);

                    // Logs a MarketCommodityClicked event with an insertion-ordered map whose
                    // PageName value marks the click as coming from the cart.
                    LinkedHashMap<String, Object> linkMap = new LinkedHashMap<String, Object>();
                    linkMap.put("commodityId", cartCommodity.commodityId);
                    linkMap.put("PageName", "ShoppingCartCommodityClicked");
                    Misc.basicLogInfo("MarketCommodityClicked", linkMap);
                }
                break;
        }
    }

    /**
     * Row callbacks; delete and onCountChanged receive the bound ShoppingCartCommodity, and
     * onCountChanged gets null if the count changes before any bind.
     */
    public interface CartListener {
        void onSelectionChanged();

        void onCountChanged(Object data);

        void delete(Object data);
    }
}
