/*
 * Shows a searchable, letter-indexed list of countries or regions read from a bundled JSON asset,
 * and returns or applies the one the user taps. onCreate binds the views, then setData picks
 * Chinese or English from the device locale into the shared Constants.language, parses the asset
 * with Gson, gives each entry a sort letter and fills the adapter; initListener then attaches the
 * side bar, search box and list handlers, which all read that language and adapter. With the
 * "intype" extra set to 1, a tap may ask for confirmation in a CoutryTipDialog and then saves the
 * area's domain, code and names to shared preferences before resetting the API host. Otherwise the
 * tap just returns the dialing code and names as result 1, and the back button returns result 2.
 */
package com.bridatix.camera.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.adapter.SortAdapter;
import com.bridatix.camera.bean.CountryCodeBean;
import com.bridatix.camera.bean.ItemCodeBean;
import com.bridatix.camera.presenter.CountyCodeHelper;
import com.bridatix.camera.smartlink.views.CoutryTipDialog;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.views.CharacterParser;
import com.bridatix.camera.views.ClearEditText;
import com.bridatix.camera.views.PinyinComparator;
import com.bridatix.camera.views.SideBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodeActivity extends Activity {
    private final static String TAG = CountryCodeActivity.class.getSimpleName();
    private CoutryTipDialog coutryTipDialog; //切换国家的提示框
    @Bind(R.id.btn_back_country)
    ImageView btnBackCountry;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    @Bind(R.id.country_lvcountry)
    ListView countryLvcountry;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    /**
     * Stays null when the asset gives no data, so every listener checks it before use.
     */
    private SortAdapter sortAdapter;
    private CountyCodeHelper countyheler;
    /**
     * Master list after removing entries with empty spellings and the excluded domain; the search
     * filter always starts from it.
     */
    private List<CountryCodeBean.AreasBean> countryBeanList = new ArrayList<>();
    private CharacterParser characterParser; //解析汉字
    private PinyinComparator pinyinComparator;//比较器获得某个拼音或拼音的首字母
    /**
     * Read from the launching intent, 0 when absent; only 1 switches taps to the save-and-confirm
     * path.
     */
    int intype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(CountryCodeActivity.this, rlTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(CountryCodeActivity.this);
        sidrbar.setTextView(dialog);
        // setData runs before initListener, so the adapter and language exist by the time any
        // handler can fire.
        intype = getIntent().getIntExtra("intype", 0);
        setData();
        initListener();

    }

    private void setData() {
        Locale locale = Locale.getDefault();
        String lg = locale.getLanguage();
        // A language code of "zh" selects Chinese; any other code, such as "fr", falls back to
        // English.
        if (lg.endsWith("zh")) {
            Constants.language = "zh";
        } else {
            Constants.language = "en";
        }
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Null when the asset is missing or empty, in which case the list stays empty and no
        // adapter is set.
        CountryCodeBean countryCodeBean = readJsonData();

        if (countryCodeBean != null) {

            for (CountryCodeBean.AreasBean countryItem : countryCodeBean.getAreas()) {
                String country;
                if (Constants.language.equals("zh")) {
                    country = characterParser.getSelling(countryItem.getCn_name());
                } else {
                    country = characterParser.getSelling(countryItem.getEn_name());
                }
                // An empty spelling is skipped because substring(0, 1) below would throw on it.
                if (country.equals("")) {
                    continue;
                }
                // Example: a spelling starting with "b" gives "B", which matches [A-Z] and becomes
                // the sort letter; a first character such as "1" fails the match and is grouped
                // under "#".
                String sortAddress = country.substring(0, 1).toUpperCase();
                if (sortAddress.matches("[A-Z]")) {
                    countryItem.setSortLetters(sortAddress.toUpperCase());
                } else {
                    countryItem.setSortLetters("#");
                }
                // 测试服务器的区域不显示
                String domain = countryItem.getDomain();
                // Entries whose domain equals this one host string are kept out of the list.
                if (!"test.server.example".equals(domain)) {
                    countryBeanList.add(countryItem);
                }
            }
            // Sorted once here; the adapter is built on this same list object.
            Collections.sort(countryBeanList, pinyinComparator);

            sortAdapter = new SortAdapter(CountryCodeActivity.this, countryBeanList);
            countryLvcountry.setAdapter(sortAdapter);
        }
    }

    private void initListener() {
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (sortAdapter != null) {
                    // -1 means no entry carries the touched letter, so the list position is left
                    // unchanged.
                    int section = sortAdapter.getPositionForSection(s.charAt(0));
                    if (section != -1) {
                        countryLvcountry.setSelection(section);

                    }
                }
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is refiltered from the master list on every edit, including when the
                // box is cleared.
                initFilterData(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        countryLvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sortAdapter != null) {
                    // position indexes the adapter's current list, which may be the filtered one,
                    // so it matches the visible row.
                    final CountryCodeBean.AreasBean sortBean = (CountryCodeBean.AreasBean) sortAdapter.getItem(position);
                    String severDomain = sortBean.getDomain();
                    String netCode = sortBean.getNc();
                    LogUtil.i(Constants.LOGINFILENAME, "ddd:" + sortBean.getCn_name());

                    // Three cases follow. The stored domain (default Constants.SEVERDOMAIN)
                    // matches and the stored code (default "US") differs: confirm through
                    // setItemSeverData. Domain and code both match: save at once. Domain differs:
                    // confirm through setSeverData.
                    if (intype == 1) {
                        if (SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN).equals(severDomain)) {
                            if (!netCode.equals(SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"))) {
                                // The dialog is created on the first tap that needs it and then
                                // reused; its onSucc saves whichever area it reports.
                                if (coutryTipDialog == null) {
                                    coutryTipDialog = new CoutryTipDialog(CountryCodeActivity.this, 1, new CoutryTipDialog.OnSuccCallback() {
                                        @Override
                                        public void onSucc(CountryCodeBean.AreasBean mAreasBean) {
                                            initGo(mAreasBean);

                                        }

                                        @Override
                                        public void onLoginDomainSucc() {
                                        }
                                    });
                                }

                                coutryTipDialog.showIn(sortBean);
                                // The current name shown comes from preferences, falling back to
                                // the coun_china string, and is paired with the tapped name in the
                                // same language.
                                if (!Constants.language.contains("zh")) {
                                    coutryTipDialog.setItemSeverData(SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", getString(R.string.coun_china)), sortBean.getEn_name());
                                } else {
                                    coutryTipDialog.setItemSeverData(SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", getString(R.string.coun_china)), sortBean.getCn_name());
                                }
                            } else {
                                initGo(sortBean);
                            }
                        } else {
                            if (coutryTipDialog == null) {
                                coutryTipDialog = new CoutryTipDialog(CountryCodeActivity.this, 1, new CoutryTipDialog.OnSuccCallback() {
                                    @Override
                                    public void onSucc(CountryCodeBean.AreasBean mAreasBean) {
                                        initGo(mAreasBean);
                                    }

                                    @Override
                                    public void onLoginDomainSucc() {
                                    }
                                });
                            }
                            coutryTipDialog.showIn(sortBean);
                            if (!Constants.language.contains("zh")) {
                                coutryTipDialog.setSeverData(SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", getString(R.string.coun_china)), sortBean.getEn_name());
                            } else {
                                coutryTipDialog.setSeverData(SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", getString(R.string.coun_china)), sortBean.getCn_name());
                            }
                        }
                    } else {
                        // Outside mode 1, nothing is saved; the code and names are only handed
                        // back to the caller.
                        Intent intent = new Intent();
                        intent.putExtra("ac", "+" + sortBean.getAc());
                        intent.putExtra("cns_name", sortBean.getCn_name());
                        intent.putExtra("ens_name", sortBean.getEn_name());
                        setResult(1, intent);
                        finish();
                    }
                }

            }
        });
    }

    /**
     * Marks the selection in Constants.isCountryClick, stores domain, network code and both names
     * under the login preferences, and only then calls ServerApi.setHost. Example: an area whose
     * getAc returns 86 is returned as "ac" = "+86" with result code 1.
     */
    private void initGo(CountryCodeBean.AreasBean sortBean) {
        Constants.isCountryClick = true;
        Intent intent = new Intent();
        intent.putExtra("ac", "+" + sortBean.getAc());
        intent.putExtra("cns_name", sortBean.getCn_name());
        intent.putExtra("ens_name", sortBean.getEn_name());
        SharedPreferUtils.write(Constants.LOGINFILENAME, "logincounty", sortBean.getDomain());
        SharedPreferUtils.write(Constants.LOGINFILENAME, "logincode", sortBean.getNc());
        SharedPreferUtils.write(Constants.LOGINFILENAME, "logincnname", sortBean.getCn_name());
        SharedPreferUtils.write(Constants.LOGINFILENAME, "loginenname", sortBean.getEn_name());
        ServerApi.setHost();
        //设置返回数据
        setResult(1, intent);
        finish();
    }

    private void initFilterData(CharSequence s) {
        List<CountryCodeBean.AreasBean> filterDateList = new ArrayList<>();
        // An empty query hands the master list itself to the adapter, restoring every entry.
        if (TextUtils.isEmpty(s.toString())) {
            filterDateList = countryBeanList;
        } else {
            filterDateList.clear();
            for (CountryCodeBean.AreasBean sortModel : countryBeanList) {
                String country;
                if (!Constants.language.contains("zh")) {
                    country = sortModel.getEn_name();
                    // 只比较首字母,不区分大小写
                    if (country.startsWith(s.toString().substring(0, 1).toUpperCase())) {
                        filterDateList.add(sortModel);
                    }
                } else {
                    country = sortModel.getCn_name();
                    // A Chinese entry matches when its name contains the query text or its
                    // spelling starts with it.
                    if (country.indexOf(s.toString()) != -1 || characterParser.getSelling(country).startsWith(s.toString())) {
                        filterDateList.add(sortModel);
                    }
                }

            }
        }
        // 根据a-z进行排序
        if (Constants.language.contains("zh")) {
            Collections.sort(filterDateList, pinyinComparator);
        }
        if (sortAdapter != null) {
            sortAdapter.updateListView(filterDateList);
        }
    }

    @OnClick(R.id.btn_back_country)
    public void onClick() {
        setResult(2);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the tip dialog if it was ever created, so it is not left showing after the
        // activity is gone.
        if (coutryTipDialog != null)
            coutryTipDialog.dismiss();
    }

    List<ItemCodeBean> list = new ArrayList<>();
    String filePath = "";

    /**
     * Joins the asset's lines with no separators, so line breaks are dropped. On an IOException
     * the stack trace is printed and whatever was read so far, possibly "", is returned. The
     * try-with-resources block closes the reader in both cases.
     */
    public String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    private CountryCodeBean readJsonData() {
        String json = getJson("json/code_json.json", this);//从asset中读取json文件
        LogUtil.i("LoginActivity", "json = " + json);
        CountryCodeBean codeBean = null;
        // An empty read is treated like a missing file and yields null rather than being passed to
        // Gson.
        if ((json != null) && (!"".equals(json))) {
            Gson gson = new Gson();
            codeBean = gson.fromJson(json, CountryCodeBean.class);
        }
        return codeBean;
    }

}
