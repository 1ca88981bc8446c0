/*
 * Shows the membership purchase screen: the signed-in user's profile and membership state, a
 * free-membership offer with a countdown, VIP and SVIP package lists, an IP region picker, two
 * payment options and the agreement tick, and then passes the chosen package to PayHelper. Each
 * onResume reloads the stored login, asks the server for membership info and regions, and clicks a
 * package tab, which fetches packages through getData. When SVIP is shown and at least 30
 * membership days remain, a second fetch of type 3 adds an upgrade entry at the head of the list.
 * Selection state lives in shared fields (comboId, prices, regionId, mPayment, isSelect) that list
 * clicks write and pay() reads. EventBus events mark payment success and refresh the free offer
 * after login or logout, and leaving without a payment event or an active status brings up the
 * free-membership dialog.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cytaza.paylib.utils.Constant;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.adapter.RegionAdapter;
import com.pelvitec.chuanhuxiong.adapter.VipAdapter;
import com.pelvitec.chuanhuxiong.adapter.VipEquityAdapter;
import com.pelvitec.chuanhuxiong.entity.ComboEntity;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.RegionEntity;
import com.pelvitec.chuanhuxiong.entity.ShowLLianEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.entity.VipEquityEntity;
import com.pelvitec.chuanhuxiong.entity.VipReceiveEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.FreeVipHintDialog;
import com.pelvitec.chuanhuxiong.popup.PayAgreementDialog;
import com.pelvitec.chuanhuxiong.popup.SvipUpgradeDaysPopup;
import com.pelvitec.chuanhuxiong.utils.CountDownTimerUtils;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.PayHelper;
import com.pelvitec.chuanhuxiong.utils.PriceUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;
import com.pelvitec.chuanhuxiong.utils.ScreenUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes to EventBus from onCreate to onDestroy, so Intent events can arrive while it is in
 * the background.
 */
public class VipActivity extends AppCompatActivity {
    private ImageView mIvHead, mIvSelect, mIvVipBg;
    private TextView mTvName, mTvId, mTvVipState, mTvLimitTime, mTvReceive, mTvAmount, mTvDiscountPrice, mTvUserFlag, mTvBuy, mTvAgreement;
    private TextView mTvSvipLabel, mTvSvipStatus, mTvVipPackage, mTvSvipPackage;
    private FrameLayout mLayoutFree;
    private RecyclerView mRecyclerView;
    /**
     * Package list given to VipAdapter in initAdapter; code here changes it in place and then
     * calls a notify method on the adapter.
     */
    private List<ComboEntity.RecordsBean> mList = new ArrayList<>();
    private LinearLayout mLayAli, mLlRegion;
    /**
     * Id of the selected package; 0 means none is chosen, and pay() refuses to start in that case.
     */
    private int comboId;
    private VipAdapter mAdapter;
    /**
     * Prices of the selected package; the saved amount shown is originalPrice minus salePrice.
     */
    private BigDecimal salePrice, originalPrice;
    /**
     * Starts at ALI_PAY_FLAG while isAliSelected starts false, so the first tap on that option
     * keeps the same code and only shows the tick.
     */
    private int mPayment = Constant.ALI_PAY_FLAG;     //支付选项
    /**
     * Set when the free-offer countdown finishes; after that the receive button only shows a
     * toast.
     */
    private boolean isTimeOut = false;
    private ImageView selectImageView;
    /**
     * Agreement tick; pay() is reached directly only when it is true, otherwise PayAgreementDialog
     * asks first.
     */
    private boolean isSelect = false;
    private CountDownTimerUtils mCountTimer;
    /**
     * Last membership response from getVipInfo; null until the first one arrives, and read by the
     * region list to hold an active SVIP user to their region.
     */
    private VIPEntity mVIPEntity;
    private RecyclerView mEquityRecyclerView;
    private ImageView aliImg;
    private LinearLayout ll_ali_1;
    private ImageView iv_ali_1;
    boolean isAliSelected = false;
    boolean isAli1Selected = false;
    private  String TAG= "VipActivity";
    private int productType =0;         //产品类型 0=默认 1=vip、2=svip、3＝svip升级
    private ComboEntity.RecordsBean choosePackage;
    /**
     * Days of plain membership left beyond any SVIP period, set by getVipInfo; getData compares it
     * with 30 and with each upgrade package's duration.
     */
    private long VIPDaysRemaining = 0;
    private RecyclerView mRvRegion;
    private RegionAdapter mRegionAdapter;
    private List<RegionEntity> mRegionList = new ArrayList<>();
    /**
     * "0" is also the id of the appended 其他 entry and stands for no region, which pay() rejects
     * for non-VIP packages.
     */
    private String regionId = "0";      //地区id
    private ComboEntity.RecordsBean upgradeBean;
    /**
     * Upgrade packages whose duration fits within VIPDaysRemaining, offered in the days popup;
     * noUpgrade clears it.
     */
    private List<ComboEntity.RecordsBean> upgradeList = new ArrayList<>();


    //支付结果
    private final ActivityResultLauncher<Intent> payLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The result counts as success only when it is RESULT_OK, carries data and has
                // isPaySuccess true; any other outcome, including a cancel, shows the
                // free-membership dialog.
                if (result.getResultCode() != RESULT_OK || result.getData() == null || !result.getData().getBooleanExtra("isPaySuccess", false)) {
                    showDialog();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.black)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // Pushes the title bar below the transparent status bar; the cast requires the title's
        // parent to supply LinearLayout.LayoutParams.
        View layTitle = findViewById(R.id.lay_title);
        ((LinearLayout.LayoutParams) layTitle.getLayoutParams()).setMargins(0, ScreenUtils.getInstance().getStatusBarHeight(this), 0, 0);
        // Registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mTvBuy = findViewById(R.id.tv_buy);
        mTvAgreement = findViewById(R.id.tv_buy_agreement);
        mRecyclerView = findViewById(R.id.recyclerview);
        mEquityRecyclerView = findViewById(R.id.rv_vip_equity);
        mIvHead = findViewById(R.id.iv_vip_head);
        mTvName = findViewById(R.id.tv_user_name);
        mTvId = findViewById(R.id.tv_user_id);
        mTvVipState = findViewById(R.id.tv_user_vip_status);
        mLayoutFree = findViewById(R.id.lay_free_receive);
        mTvLimitTime = findViewById(R.id.tv_free_limit_time);
        mTvReceive = findViewById(R.id.tv_free_receive);
        mTvAmount = findViewById(R.id.tv_amount);
        mTvDiscountPrice = findViewById(R.id.tv_discount_price);
        mTvUserFlag = findViewById(R.id.tv_user_flag);
        selectImageView = findViewById(R.id.iv_select);
        mLayAli = findViewById(R.id.ll_ali);
        aliImg = findViewById(R.id.iv_ali);
        ll_ali_1 = findViewById(R.id.ll_ali_1);
        iv_ali_1 = findViewById(R.id.iv_ali_1);
        mTvSvipLabel = findViewById(R.id.tv_svip_label);
        mTvSvipStatus = findViewById(R.id.tv_user_svip_status);
        mTvVipPackage = findViewById(R.id.tv_vip_package);
        mTvSvipPackage = findViewById(R.id.tv_svip_package);
        mLlRegion = findViewById(R.id.ll_region);
        mRvRegion = findViewById(R.id.rv_region);

        // Views must be looked up above first, because these setup calls and their network
        // callbacks write to them.
        initEquityAdapter();
        setAgreementTextView();

        //获取领取状态
        getFreeVipStatus();
        initAdapter();
        initRegionAdapter();
        setListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //查询是否显示连连支付选项，1 代表显示
        isShowLLian();
        // Runs on every return to the screen, so a login, logout or purchase done elsewhere shows
        // up here.
        resetStatus();
    }

    private void resetStatus() {
        // The stored login object is the only sign of a session here; null means signed out.
        LoginEntity entity = (LoginEntity) SPUtil.getObject(this, "login");
        if (entity != null) {
            mTvUserFlag.setText(entity.getUserFlag());
            mIvHead.setImageResource(R.drawable.ic_login_head);
            mTvName.setText(entity.getUserName());
            mTvId.setText("ID:" + entity.getId());
            // For a signed-in user the membership texts are filled in later by the getVipInfo
            // callback.
            getVipInfo();
        } else {
            mTvUserFlag.setText(getString(R.string.newcomer_discount));
            mIvHead.setImageResource(R.drawable.ic_main_head);
            mTvName.setText(getString(R.string.not_logged_in));
            mTvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_vip_dark, 0);
            mTvId.setText("ID：00000000");
            mTvVipState.setText(getString(R.string.unopened_member));
        }
        // Regions load in both states, so the picker is ready whenever the SVIP tab is opened.
        getRegion();
        //直接选中下
        int packageType =  getIntent().getIntExtra("packageType", 0);
        // A packageType extra of 1 opens on the SVIP packages; any other value, including a
        // missing one, opens on VIP. A return keeps the SVIP tab the user chose.
        if(packageType==1 || productType==2){
            // performClick runs the tab listeners, which return early when productType already
            // matches. Example: the first resume with no extra sets productType 1 and calls
            // getData(1); the next resume clicks VIP again and nothing is refetched.
            mTvSvipPackage.performClick();
        }else{
            mTvVipPackage.performClick();
        }
    }

    private void isShowLLian() {
        NetWorkUtils.showLLian(new BaseObserver<ShowLLianEntity>(this) {
            @Override
            public void onSuccess(ShowLLianEntity showLLianEntity) {
                // The flag arrives as a string and is parsed to int; 1 shows the second payment
                // option and any other number hides it.
                switch (Integer.parseInt(showLLianEntity.getShowLLian())) {
                    case 1:
                        //设置布局显示
                        ll_ali_1.setVisibility(View.VISIBLE);
                        Log.i(TAG,"显示连连支付选项");
                        break;
                    default:
                        //设置布局不显示
                        ll_ali_1.setVisibility(View.GONE);
                        Log.i(TAG,"隐藏连连支付选项");
                        break;
                }
            }

            @Override
            public void onFail(BaseResponse<ShowLLianEntity> baseResponse) {
                // A failed or errored request also hides the option, so it appears only on an
                // explicit 1.
                ll_ali_1.setVisibility(View.GONE);
                Log.e(TAG,baseResponse.code+"   请求失败  =  隐藏连连支付选项");
            }

            @Override
            public void onError(String message) {
                ll_ali_1.setVisibility(View.GONE);
                Log.e(TAG,"请求失败  =  隐藏连连支付选项");
            }
        });
    }

    private void setListener() {
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            LoginEntity entity = (LoginEntity) SPUtil.getObject(this, "login");
            // Closing is allowed after a payment event or when the stored user status is non-zero;
            // otherwise the free-membership dialog chooses between its offer and finish().
            if (isPaySuccess || (entity != null && entity.getCurrentUserStatus() != 0)) {
                finish();
            } else {
                showDialog();
            }
        });

        mTvVipPackage.setOnClickListener(v -> {
            // Returning early keeps the current list and selection when this tab is already
            // active.
            if (productType == 1) return;
            productType = 1;
            mTvVipPackage.setSelected(true);
            mTvSvipPackage.setSelected(false);
            // Region choice applies only to SVIP packages, so the picker is hidden here and shown
            // by the other tab.
            mLlRegion.setVisibility(View.GONE);
            getData(1);
        });

        mTvSvipPackage.setOnClickListener(v -> {
            if (productType == 2) return;
            productType = 2;
            mTvVipPackage.setSelected(false);
            mTvSvipPackage.setSelected(true);
            mLlRegion.setVisibility(View.VISIBLE);
            getData(2);
        });

        selectImageView.setOnClickListener(v -> {
            if (isSelect) {
                isSelect = false;
                selectImageView.setImageResource(R.drawable.ic_unselected);
            } else {
                isSelect = true;
                selectImageView.setImageResource(R.drawable.ic_selected);
            }
        });

        mTvBuy.setOnClickListener(v -> {
            //已登录则执行支付，未登录则跳转到登录页面
            LoginEntity entity1 = (LoginEntity) SPUtil.getObject(this, "login");
            // An id of 0 is treated the same as no login.
            if (entity1 == null || entity1.getId() == 0) {
                //跳转到登录页面
                LoginTypeUtils.getInstance().login(this);
            } else {
                if (!isSelect) {
                    // Without the tick this dialog asks for consent; agreeing sets the tick as a
                    // tap would and goes on to pay(), while disagreeing changes nothing.
                    new PayAgreementDialog(new PayAgreementDialog.OnAgreementListener() {
                        @Override
                        public void onAgree() {
                            isSelect = true;
                            selectImageView.setImageResource(R.drawable.ic_selected);
                            pay();
                        }

                        @Override
                        public void onDisagree() {

                        }
                    }).show(getSupportFragmentManager(), "LoginAgreementDialog");
                } else {
                    pay();
                }
            }
        });

        mTvReceive.setOnClickListener(v -> {
            LoginEntity entity1 = (LoginEntity) SPUtil.getObject(this, "login");
            if (entity1 == null || entity1.getId() == 0) {
                //跳转到登录页面
                LoginTypeUtils.getInstance().login(this);
                return;
            }
            // Once the countdown has ended the offer is refused locally, without asking the
            // server.
            if (isTimeOut) {
                Toast.makeText(this, getString(R.string.unable_collect), Toast.LENGTH_SHORT).show();
                return;
            }

            //领取免费会员接口
            NetWorkUtils.receiveVip(new BaseObserver<VipReceiveEntity>(this) {
                @Override
                public void onSuccess(VipReceiveEntity vipReceiveEntity) {
                    // Mirrors the grant in the stored login object, with status and new-user flag
                    // both set to 2, so code reading it sees the membership before the next fetch.
                    entity1.setVipEndTime(vipReceiveEntity.getVipEndTime());
                    entity1.setCurrentUserStatus(2);
                    entity1.setIsNewUser(2);
                    SPUtil.setObject(VipActivity.this, "login", entity1);
                    Toast.makeText(VipActivity.this, getString(R.string.received_successfully), Toast.LENGTH_SHORT).show();
                    mLayoutFree.setVisibility(View.GONE);
                    getVipInfo();
                }

                // Errors and failures are ignored, and the offer panel stays visible.
                @Override
                public void onError(String message) {

                }

                @Override
                public void onFail(BaseResponse<VipReceiveEntity> baseResponse) {

                }
            });
        });
        // mPayment codes: ALI_PAY_FLAG is this option, SECOND_PAY_FLAG the second one, and 0 means
        // none. The two options exclude each other, and unticking the current one leaves 0, which
        // pay() refuses.
        mLayAli.setOnClickListener(v -> {
            if (isAliSelected) {
                mPayment = 0;
                aliImg.setImageResource(R.drawable.ic_unselected);
                isAliSelected = false;
            } else {
                mPayment = Constant.ALI_PAY_FLAG;
                aliImg.setImageResource(R.drawable.ic_selected);
                iv_ali_1.setImageResource(R.drawable.ic_unselected);
                isAliSelected = true;
                isAli1Selected = false;
            }
        });
        //点击连连支付的点击事件
        ll_ali_1.setOnClickListener(v -> {
            if (isAli1Selected) {
                iv_ali_1.setImageResource(R.drawable.ic_unselected);
                mPayment = 0;
                isAli1Selected = false;
            } else {
                iv_ali_1.setImageResource(R.drawable.ic_selected);
                mPayment = Constant.SECOND_PAY_FLAG;
                isAli1Selected = true;
                aliImg.setImageResource(R.drawable.ic_unselected);
                isAliSelected = false;
            }
        });
    }

    private void pay() {
        // Checks run in order: a package must be chosen, then a region for any non-VIP product,
        // then a payment option; the first that fails shows a toast and stops.
        if (comboId == 0) {
            Toast.makeText(this, getString(R.string.no_package), Toast.LENGTH_SHORT).show();
            return;
        }
        //VIP 套餐以外需要先选择独享IP地区
        if (productType != 1) {
            // Example: if the region response is empty, getRegion selects its only entry, 其他,
            // leaving regionId "0", so an SVIP purchase stops here.
            if ("0".equals(regionId)) {
                Toast.makeText(this, "请选择独享IP地区", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // comboId and regionId are passed for both options; for VIP packages regionId is whatever
        // getRegion last selected.
        if (mPayment == Constant.ALI_PAY_FLAG) {
            PayHelper.getInstance().pay(this, Constant.ALI_PAY_FLAG, comboId, regionId);
        } else if (mPayment == Constant.SECOND_PAY_FLAG) {
            //连连支付
            PayHelper.getInstance().pay(this, Constant.SECOND_PAY_FLAG, comboId, regionId);
        } else {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
        }
    }

    private void getVipInfo() {
        NetWorkUtils.getVipInfo(new JsonObject(), new BaseObserver<VIPEntity>(this) {
            @Override
            public void onSuccess(VIPEntity vipEntity) {
                mVIPEntity = vipEntity;
                // vipStatus 0 gets the not-active texts; an end time still present picks the
                // expired text over the never-opened one.
                if (mVIPEntity.getVipStatus() == 0) {
                    if (!TextUtils.isEmpty(mVIPEntity.getVipEndTime())) {
                        mTvVipState.setText(getString(R.string.vip_expired));
                    } else {
                        mTvVipState.setText(getString(R.string.unopened_member));
                    }
                    mTvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_vip_dark, 0);
                    mTvSvipLabel.setVisibility(View.GONE);
                    mTvSvipStatus.setVisibility(View.INVISIBLE);
                    // No membership leaves 0 days, which keeps the SVIP tab from requesting
                    // upgrades.
                    VIPDaysRemaining = 0;
                } else {
                    mTvVipState.setText("默认套餐:" + mVIPEntity.getVipEndTime() + "到期");
                    mTvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_vip_light, 0);
                    if (mVIPEntity.getVipStatusSup() == 0) {
                        // Without SVIP, the remaining days run from now to the plain membership
                        // end.
                        VIPDaysRemaining = TimeUtils.daysFromNow(mVIPEntity.getVipEndTime(), "yyyy-MM-dd HH:mm:ss");
                        mTvSvipLabel.setVisibility(View.GONE);
                        mTvSvipStatus.setVisibility(View.INVISIBLE);
                    } else {
                        // With SVIP, the count comes from TimeUtils given the SVIP end and the
                        // plain end, in that order, both in the yyyy-MM-dd HH:mm:ss pattern.
                        VIPDaysRemaining = TimeUtils.daysBetween(mVIPEntity.getVipEndTimeSup(), mVIPEntity.getVipEndTime(), "yyyy-MM-dd HH:mm:ss");
                        mTvSvipLabel.setVisibility(View.VISIBLE);
                        mTvSvipStatus.setVisibility(View.VISIBLE);
                        mTvSvipStatus.setText("独享套餐:" + mVIPEntity.getVipEndTimeSup() + "到期");
                    }
                }
            }

            // Failures leave the previous texts and VIPDaysRemaining in place.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(BaseResponse<VIPEntity> baseResponse) {

            }
        });
    }

    //获取地区
    private void getRegion() {
        NetWorkUtils.getRegion(new BaseObserver<Map<String, String>>(this) {
            @Override
            public void onSuccess(Map<String, String> regionBean) {
                // The list is rebuilt from the map in its iteration order, which sets the display
                // order of regions.
                mRegionList.clear();
                for (Map.Entry<String, String> entry : regionBean.entrySet()) {
                    RegionEntity entity = new RegionEntity();
                    entity.setRegionId(entry.getKey());
                    entity.setRegionName(entry.getValue());
                    entity.setSelect(false);
                    mRegionList.add(entity);
                }
                //添加其他地区
                RegionEntity entity = new RegionEntity();
                // The appended entry uses id "0", the same value regionId uses for no region;
                // tapping it only shows a toast.
                entity.setRegionId("0");
                entity.setRegionName("其他");
                entity.setSelect(false);
                mRegionList.add(entity);

                // mVIPEntity comes from getVipInfo, which resetStatus starts just before this
                // request; if that response has not arrived, this check sees the previous value or
                // null and takes the else path.
                if (mVIPEntity != null && mVIPEntity.getVipStatusSup() != 0) {
                    //svip默认选中当前地区
                    for (int i = 0; i < mRegionList.size(); i++) {
                        // If no region matches the stored one, nothing is marked and regionId
                        // keeps its earlier value.
                        if (mVIPEntity.getRegionId().equals(mRegionList.get(i).getRegionId())) {
                            mRegionList.get(i).setSelect(true);
                            regionId = mRegionList.get(i).getRegionId();
                        }
                    }
                } else {
                    // Index 0 always exists, because the 其他 entry was just added.
                    mRegionList.get(0).setSelect(true);
                    regionId = mRegionList.get(0).getRegionId();
                }

                mRegionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(BaseResponse<Map<String, String>> baseResponse) {
            }
        });
    }

    private void getData(int productType) {
        JsonObject object = new JsonObject();
        // Request body: productType as given (1, 2 or 3), plantForm 1, and page 1 with up to 100
        // records, so every package comes from a single page.
        object.addProperty("productType", productType);
        object.addProperty("plantForm", 1);
        object.addProperty("page", 1);
        object.addProperty("limit", 100);
        NetWorkUtils.getComboList(object, new BaseObserver<ComboEntity>(this, true) {
            @Override
            public void onSuccess(ComboEntity comboEntity) {
                // Switches on the parameter captured by this callback, not on the field of the
                // same name.
                switch (productType) {
                    case 1:
                        noUpgrade(comboEntity.getRecords());
                        break;
                    //剩余会员天数不少于30天时，额外获取升级套餐
                    case 2:
                        // Example: 45 days left is at least 30, so the SVIP packages are stored
                        // unselected and a type 3 request follows; 20 days skips upgrades and
                        // selects the first SVIP package.
                        if (VIPDaysRemaining >= 30) {
                            mList.clear();
                            mList.addAll(comboEntity.getRecords());
                            //大于等于30天，获取升级svip天数列表
                            getData(3);
                        } else {
                            noUpgrade(comboEntity.getRecords());
                        }
                        break;
                    case 3:
                        for (ComboEntity.RecordsBean bean : comboEntity.getRecords()) {
                            // Only upgrades that fit within the remaining days are kept. Example:
                            // with 45 days left, durations 30 and 60 keep just the 30-day one.
                            if (bean.getServiceDuration() <= VIPDaysRemaining) {
                                upgradeList.add(bean);
                            }
                        }
                        if (upgradeList.size() > 0) {
                            // The first kept upgrade gets the tag and the selection, and a clone()
                            // of it goes to the head of mList.
                            upgradeList.get(0).setSaleTag("升级独享IP");
                            upgradeList.get(0).setSelect(true);
                            mList.add(0, upgradeList.get(0).clone());
                            mTvBuy.setEnabled(true);
                            mList.get(0).setSelect(true);
                            // The upgrade entry becomes the current choice, so its prices fill the
                            // total and saved labels.
                            comboId = mList.get(0).getId();
                            salePrice = mList.get(0).getSalePrice();
                            originalPrice = mList.get(0).getOriginPrice();
                            mTvAmount.setText(PriceUtils.formatPrice(String.valueOf(salePrice)));
                            mTvDiscountPrice.setText(String.format(getString(R.string.saved), PriceUtils.formatPrice(originalPrice.subtract(salePrice).toString())));
                            choosePackage = mList.get(0);
                        } else {
                            // A copy is passed because noUpgrade clears mList before adding the
                            // records; passing mList itself would empty it.
                            noUpgrade(new ArrayList<>(mList));
                        }
                        break;
                }

                // Runs for every product type, including the case 2 update that shows the SVIP
                // list before the type 3 response arrives.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(BaseResponse<ComboEntity> baseResponse) {
            }
        });
    }

    private void noUpgrade(List<ComboEntity.RecordsBean> records) {
        // Both lists are reset, so an earlier upgrade entry and its popup choices disappear.
        mList.clear();
        upgradeList.clear();
        mList.addAll(records);

        // With an empty result the adapter shows its empty view, while comboId, the prices and
        // choosePackage keep their earlier values.
        if (mList.size() > 0) {
            mTvBuy.setEnabled(true);
            mList.get(0).setSelect(true);
            comboId = mList.get(0).getId();
            salePrice = mList.get(0).getSalePrice();
            originalPrice = mList.get(0).getOriginPrice();
            String amount = String.valueOf(salePrice);
            // The saved amount is a BigDecimal subtraction. Example: 99.00 minus 69.00 gives
            // "30.00", which then goes through PriceUtils.formatPrice into the saved string.
            String discountPrice = originalPrice.subtract(salePrice).toString();
            mTvAmount.setText(PriceUtils.formatPrice(amount));
            mTvDiscountPrice.setText(String.format(getString(R.string.saved), PriceUtils.formatPrice(discountPrice)));
            // Only the final entry gets the last-item flag.
            for (int i = 0; i < mList.size(); i++) {
                if (i == mList.size() - 1) {
                    mList.get(i).setLastItem(true);
                }
            }
            choosePackage = mList.get(0);
        }
    }

    //获取会员免费领取状态
    private void getFreeVipStatus() {
        NetWorkUtils.getFreeVipStatus(new BaseObserver<VipReceiveEntity>(this) {
            @Override
            public void onSuccess(VipReceiveEntity vipReceiveEntity) {
                // A null body shows the offer without a countdown; status 1 shows it with a
                // countdown of ttl seconds; any other status hides it.
                if (vipReceiveEntity == null) {
                    mLayoutFree.setVisibility(View.VISIBLE);
                    mTvLimitTime.setVisibility(View.GONE);
                } else {
                    if (vipReceiveEntity.getUserGainStatus() == 1) {
                        mLayoutFree.setVisibility(View.VISIBLE);
                        mTvLimitTime.setVisibility(View.VISIBLE);
                        startTimer(vipReceiveEntity.getTtl());
                    } else {
                        mLayoutFree.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(BaseResponse<VipReceiveEntity> baseResponse) {

            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new VipAdapter(mList);
        // The empty view appears whenever mList has no entries, such as before the first response
        // or after an empty one.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        // Only the lay_svip_days child inside each item reports child clicks.
        mAdapter.addChildClickViewIds(R.id.lay_svip_days);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on that child of an unselected item acts like a normal item tap; on the
                // selected item it opens the upgrade days popup below the child, with the child's
                // width.
                if (!mList.get(position).isSelect()) {
                    mAdapter.getOnItemClickListener().onItemClick(adapter, view, position);
                } else {
                    LinearLayout layout = (LinearLayout) mAdapter.getViewByPosition(position, R.id.lay_svip_days);
                    new SvipUpgradeDaysPopup(VipActivity.this, layout.getWidth(), upgradeList, new SvipUpgradeDaysPopup.OnUpgradePackageSelectedListener() {
                        @Override
                        public void onSelectedListener(ComboEntity.RecordsBean bean) {
                            // The chosen upgrade replaces slot 0, where getData places the upgrade
                            // entry, and gets the tag again before the totals are recomputed.
                            mList.remove(0);
                            mList.add(0, bean);
                            mList.get(0).setSaleTag("升级独享IP");
                            mAdapter.notifyItemChanged(0);
                            comboId = mList.get(0).getId();
                            salePrice = mList.get(0).getSalePrice();
                            originalPrice = mList.get(0).getOriginPrice();
                            String amount = String.valueOf(salePrice);
                            String discountPrice = originalPrice.subtract(salePrice).toString();
                            mTvAmount.setText(PriceUtils.formatPrice(amount));
                            mTvDiscountPrice.setText(String.format(getString(R.string.saved), PriceUtils.formatPrice(discountPrice)));
                        }
                    }).showAsDropDown(layout);
                }
            }
        });
        // Single selection: the tapped item is marked and its id and prices become current, and
        // every other item is cleared.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mList.size(); i++) {
                if (position == i) {
                    mList.get(i).setSelect(true);
                    comboId = mList.get(i).getId();
                    salePrice = mList.get(i).getSalePrice();
                    originalPrice = mList.get(i).getOriginPrice();
                    String amount = String.valueOf(salePrice);
                    String discountPrice = originalPrice.subtract(salePrice).toString();
                    mTvAmount.setText(PriceUtils.formatPrice(amount));
                    mTvDiscountPrice.setText(String.format(getString(R.string.saved), PriceUtils.formatPrice(discountPrice)));
                } else {
                    mList.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRegionAdapter() {
        mRegionAdapter = new RegionAdapter(mRegionList);
        mRvRegion.setAdapter(mRegionAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRvRegion.setLayoutManager(manager);
        mRegionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A user with active SVIP may only keep their current region; tapping any other real
            // region shows a long toast and stops, while the 其他 entry falls through to its own
            // toast below.
            RegionEntity bean = mRegionList.get(position);
            //已开通独享IP套餐时，不支持更换为其他地区
            if (mVIPEntity != null && mVIPEntity.getVipStatusSup() != 0) {
                if (!mVIPEntity.getRegionId().equals(bean.getRegionId())) {
                    if (!mRegionList.get(position).getRegionId().equals("0")) {
                        Toast.makeText(this, "IP地区仅支持购买时选择，不支持后续更换。如需更换，请在套餐到期后重新购买选择所需地区IP", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }

            // 其他 can never be selected by a tap, so regionId holds "0" only from its initial value
            // or from getRegion.
            if ("0".equals(bean.getRegionId())) {
                Toast.makeText(this, "更多IP资源采购中~", Toast.LENGTH_SHORT).show();
                return;
            }

            for (int i = 0; i < mRegionList.size(); i++) {
                if (position == i) {
                    mRegionList.get(i).setSelect(true);
                    regionId = mRegionList.get(i).getRegionId();
                } else {
                    mRegionList.get(i).setSelect(false);
                }
                mRegionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setAgreementTextView() {
        // Span offsets below follow this text: 7 characters come before 《用户协议》 (7 to 13), 《隐私协议》
        // runs from 14 to 20, and 《会员服务协议》 from 21 to the end at 29; changing the wording means
        // changing the offsets.
        String content = "开通即代表同意" + "《用户协议》" + "、" + "《隐私协议》" + "和" + "《会员服务协议》";
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(content);
        // Each span opens AgreementActivity with its own type, 1, 2 and 3 in text order, drawn in
        // the main color without an underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(VipActivity.this, AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(VipActivity.this, AgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(VipActivity.this, AgreementActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        };

        style.setSpan(clickableSpan, 7, 7 + 6, 0);
        style.setSpan(clickableSpan1, 14, 14 + 6, 0);
        style.setSpan(clickableSpan2, 21, content.length(), 0);
        //需要下面两个属性才能让点击事件生效
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight, so a pressed link gets no background tint.
        mTvAgreement.setHighlightColor(Color.parseColor("#00000000"));
        mTvAgreement.setText(style);
    }

    private void showDialog() {
        // Agreeing opens FreeVipActivity and leaves this screen in place; leaving closes it.
        new FreeVipHintDialog(this, getString(R.string.limited_time_free), new FreeVipHintDialog.OnOperationListener() {
            @Override
            public void onAgreeListener() {
                Intent intent = new Intent(VipActivity.this, FreeVipActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLeaveListener() {
                finish();
            }
        }).show();
    }

    private void startTimer(long time) {
        // A timer is built only when none exists; otherwise the running one is cancelled and
        // restarted with the new duration, so a refresh after login never runs two countdowns. ttl
        // is in seconds and becomes milliseconds, with one tick per second.
        if (mCountTimer == null) {
            (mCountTimer = new CountDownTimerUtils(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mTvLimitTime != null) {
                        // Example: 3725000 ms is 3725 s, giving 01:02:05; hours are not wrapped at
                        // 24, so 90000 s shows 25:00:00.
                        long second = (millisUntilFinished / 1000) % 60;
                        long minute = (millisUntilFinished / 1000) / 60 % 60;
                        long hour = (millisUntilFinished / 1000) / 3600;
                        String time = String.format("%02d:%02d:%02d", hour, minute, second);
                        mTvLimitTime.setText(time);
                    }
                }

                @Override
                public void onFinish() {
                    cancel();
                    mTvLimitTime.setText("00:00:00");
                    // Clearing the field makes the next startTimer build a new timer instead of
                    // restarting this one.
                    isTimeOut = true;
                    mCountTimer = null;
                }
            }).start();
        } else {
            mCountTimer.cancel();
            mCountTimer.setMillisInFuture(time * 1000);
            mCountTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to this screen's views.
        EventBus.getDefault().unregister(this);
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    /**
     * Set only by the RECHARGE_SUCCESS event; once true, close and back finish without the dialog.
     */
    boolean isPaySuccess = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMainThread(Intent intent) throws ParseException {
        // Only Intent events with a non-empty action are handled; other actions are ignored.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            if ("RECHARGE_SUCCESS".equals(action)) {
                isPaySuccess = true;
            } else if ("LOGIN_SUCCESS".equals(action) || "LOGOUT_SUCCESS".equals(action)) {
                // Login and logout refresh only the free offer here; profile and membership texts
                // update on the next onResume.
                getFreeVipStatus();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LoginEntity entity = (LoginEntity) SPUtil.getObject(this, "login");
        // Back without a payment event: a non-zero stored status goes to normal handling, and
        // anything else, including no login, shows the dialog and returns without calling the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPaySuccess) {
            if (entity != null && entity.getCurrentUserStatus() != 0) {
                return super.onKeyDown(keyCode, event);
            } else {
                showDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initEquityAdapter() {
        // The benefits list is fixed and needs no network data.
        VipEquityAdapter equityAdapter = new VipEquityAdapter(buildVipRight());
        mEquityRecyclerView.setAdapter(equityAdapter);
        mEquityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private List<VipEquityEntity> buildVipRight() {
        // Six entries in display order, each pairing an icon with name and description strings.
        List<VipEquityEntity> list = new ArrayList<>();
        list.add(new VipEquityEntity(R.drawable.ic_vip_1, R.string.vip_name_1, R.string.vip_desc_1));
        list.add(new VipEquityEntity(R.drawable.ic_vip_2, R.string.vip_name_2, R.string.vip_desc_2));
        list.add(new VipEquityEntity(R.drawable.ic_vip_3, R.string.vip_name_3, R.string.vip_desc_3));
        list.add(new VipEquityEntity(R.drawable.ic_vip_4, R.string.vip_name_4, R.string.vip_desc_4));
        list.add(new VipEquityEntity(R.drawable.ic_vip_5, R.string.vip_name_5, R.string.vip_desc_5));
        list.add(new VipEquityEntity(R.drawable.ic_vip_6, R.string.vip_name_6, R.string.vip_desc_6));
        return list;
    }
}
