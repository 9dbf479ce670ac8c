/*
 * Lets the user type a keyword, posts it to the search endpoint, and shows the results in one list
 * grouped as videos, then audio, then e-books, with a title row at the start of each group.
 * getData clears and refills the three per-kind lists and the flat Temp_list in that fixed order.
 * SearchDataAdapter and the result click handler both rely on that order to turn a flat position
 * back into a kind and an index within that kind. Tapping a result opens a detail screen chosen by
 * the item's server-given type. changecolor2 is a standalone static helper that highlights a
 * keyword inside a TextView.
 */
package com.selnolin.yunnongke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.SearchListM;
import com.selnolin.demon.SearchTempListM;
import com.selnolin.utils.ColorPhrase;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.ed_laysearch)
    EditText edLaysearch;
    @BindView(R.id.li_laysearch_delete)
    LinearLayout liLaysearchDelete;
    @BindView(R.id.li_hotsearch)
    LinearLayout liHotsearch;
    @BindView(R.id.list_hotsearch)
    ListView listHotsearch;
    @BindView(R.id.list_searchdata)
    ListView listSearchdata;

    /**
     * Backs HotSearchAdapter; tapping an entry copies its text into the search box but does not
     * start a search.
     */
    private ArrayList<String> Temp_listhot = new ArrayList<>();//热搜列表
    private SearchDataAdapter dataadapter;
    /**
     * Flat result list shown by SearchDataAdapter: all videos first, then all audios, then all
     * books, each entry holding only an id and the server type. A position here maps onto the
     * three per-kind lists below by subtracting the sizes of the groups before it.
     */
    private ArrayList<SearchTempListM> Temp_list = new ArrayList<>();
    private LinearLayout li_null;

    private ArrayList<SearchListM.AudiosBean> Temp_listRadio = new ArrayList<>();//广播
    private ArrayList<SearchListM.VideosBean> Temp_listVideo = new ArrayList<>();//视频
    private ArrayList<SearchListM.BooksBean> Temp_listBook = new ArrayList<>();//电子书

    /**
     * Lesson ids of the audio results, in the same order as Temp_listRadio; passed whole to the
     * radio detail screen along with the tapped item's index in it.
     */
    private ArrayList<String> Temp_GBidlist = new ArrayList<>();//音频

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        AddActivity(this);
        init();
    }

    public void init() {
        // li_null has no @BindView, so it is looked up by hand here; getData switches between it
        // and the result list.
        li_null= (LinearLayout) findViewById(R.id.li_search_null);
        liHotsearch.setVisibility(View.GONE);
        edLaysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete button is visible only while the box has text; emptying the box
                // through the delete button comes back here with length 0 and hides it again.
                if (charSequence.length() > 0) {
                    liLaysearchDelete.setVisibility(View.VISIBLE);
                } else {
                    liLaysearchDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The adapter keeps a reference to Temp_listhot itself, not a copy, so later changes to
        // that list appear after a data-set notification.
        HotSearchAdapter hotadapter = new HotSearchAdapter(Temp_listhot);
        listHotsearch.setAdapter(hotadapter);
        listHotsearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                edLaysearch.setText(Temp_listhot.get(i));
            }
        });

        dataadapter = new SearchDataAdapter(Temp_list);
        listSearchdata.setAdapter(dataadapter);
        listSearchdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Type 1 opens the lesson detail screen with the item id as lessonId, and type 2
                // opens the radio screen; a tap on an item of any other type does nothing.
                if(Temp_list.get(i).getType()==1){
                    Intent in = new Intent(SearchActivity.this, ZhuanTiDYXQActivity.class);
                    in.putExtra("lessonId", Temp_list.get(i).getId());
                    startActivity(in);
                }else if(Temp_list.get(i).getType()==2){
                    Intent in = new Intent(SearchActivity.this, RadioXQActivity.class);
                    in.putExtra("id", Temp_list.get(i).getId());
                    // Audio entries follow all videos in Temp_list, so subtracting the video count
                    // gives the position inside Temp_GBidlist. With 2 videos, tapping position 3
                    // sends "1", the second audio. The index is sent as a string.
                    in.putExtra("id_index", "" + (i - Temp_listVideo.size()));
                    in.putStringArrayListExtra("id_list", Temp_GBidlist);
                    startActivity(in);
                }

            }
        });
    }
    /**
     * Posts the current text of the search box as searchKey and rebuilds every result list from
     * the SearchListM reply inside doWork.
     */
    public void getData(){
        Request<String> mRequest= NoHttp.createStringRequest(HttpIP.SearchList, Const.POST);
        mRequest.add("searchKey",edLaysearch.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SearchListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SearchListM model = (SearchListM) data;
                // Every list is cleared before refilling, so a new search replaces the old results
                // instead of appending. Temp_GBidlist must be cleared too, or the radio indices
                // sent on tap would no longer match.
                Temp_list.clear();
                Temp_listVideo.clear();
                Temp_listRadio.clear();
                Temp_listBook.clear();
                Temp_GBidlist.clear();
                Temp_listVideo.addAll(model.getVideos());
                Temp_listRadio.addAll(model.getAudios());
                Temp_listBook.addAll(model.getBooks());
                // The order of these three loops fixes the layout of Temp_list that getView and
                // the click handler compute ranges from. Videos and audios store their lessonId,
                // while books store their bookId.
                for(int i=0;i<Temp_listVideo.size();i++) {
                    SearchTempListM bean=new SearchTempListM();
                    bean.setId(Temp_listVideo.get(i).getLessonId());
                    bean.setType(Temp_listVideo.get(i).getSearchType());
                    Temp_list.add(bean);
                }
                for(int i=0;i<Temp_listRadio.size();i++) {
                    SearchTempListM bean=new SearchTempListM();
                    bean.setId(Temp_listRadio.get(i).getLessonId());
                    bean.setType(Temp_listRadio.get(i).getSearchType());
                    Temp_list.add(bean);
                    Temp_GBidlist.add(Temp_listRadio.get(i).getLessonId());
                }
                for(int i=0;i<Temp_listBook.size();i++){
                    SearchTempListM bean=new SearchTempListM();
                    bean.setId(Temp_listBook.get(i).getBookId());
                    bean.setType(Temp_listBook.get(i).getSearchType());
                    Temp_list.add(bean);
                }
                // An empty result hides the list and shows the empty-state view instead.
                if(Temp_list.size()>0){
                    listSearchdata.setVisibility(View.VISIBLE);
                    li_null.setVisibility(View.GONE);
                }else{
                    listSearchdata.setVisibility(View.GONE);
                    li_null.setVisibility(View.VISIBLE);
                }
                // The adapter reads the same Temp_list instance, so it must be told that the
                // contents changed.
                dataadapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        // Back and cancel both close the screen. Search hides the hot-search panel and fetches
        // results. Delete empties the box, which also hides the delete button through the text
        // watcher.
        switch (v.getId()) {
            case R.id.imv_laysearch_back://返回
                finish();
                break;
            case R.id.li_laysearch_asratch://搜索按钮
                liHotsearch.setVisibility(View.GONE);
                getData();
                break;
            case R.id.li_laysearch_delete://清空搜索内容
                edLaysearch.setText("");
                break;
            case R.id.li_laysearch_cancel://取消按钮
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 传入字符串匹配关键字变色
     *
     * @param tv
     * @param keyword
     * @param context
     */
    public static void changecolor2(TextView tv, String keyword, Context context) {
        // The text is trimmed first; if either it or the keyword is empty, the trimmed text is set
        // back with no styling.
        String all = tv.getText().toString().trim();
        if (TextUtils.isEmpty(all) || TextUtils.isEmpty(keyword)) {
            tv.setText(all);
        } else {
            tv.setText(tihuan(all, keyword));
        }
    }
//    字符串替换，传入字符串和关键字
    private static CharSequence tihuan(String all_str, String keyword) {//{}内的字母是关键字，用特殊字符"{}"分隔，符合ColorPhrase要求
        // Every literal occurrence is wrapped, for example "apple tree apple" with keyword "apple"
        // becomes "{apple} tree {apple}". ColorPhrase then gives the braced parts the inner colour
        // and the rest the outer colour.
        String new_str=all_str.replace(keyword,"{"+keyword+"}");
        return ColorPhrase.from(new_str).withSeparator("{}").innerColor(0xff00c764).outerColor(0xff777777).format();
    }

    /*******************************************
     * 热搜
     ***********************************************/
    class HotSearchAdapter extends BaseAdapter {
        private List<String> list;

        public HotSearchAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated for every position and the recycled view is ignored.
            view = getLayoutInflater().inflate(R.layout.item_hotsearch, null);
            return view;
        }
    }

    /*******************************************
     * 搜索数据
     ***********************************************/
    class SearchDataAdapter extends BaseAdapter {
        /**
         * The same list instance as the activity's Temp_list, which getData refills in place.
         */
        private List<SearchTempListM> list;

        public SearchDataAdapter(List<SearchTempListM> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The hot-search row layout is reused for result rows. The group title is hidden by
            // default and shown only on the first row of each kind.
            view = getLayoutInflater().inflate(R.layout.item_hotsearch, null);
            TextView tv_item_hottitle = (TextView) view.findViewById(R.id.tv_item_hottitle);
            LinearLayout li_search_title= (LinearLayout) view.findViewById(R.id.li_search_title);
            TextView tv_search_type= (TextView) view.findViewById(R.id.tv_search_type);
            ImageView imv_search_pic= (ImageView) view.findViewById(R.id.imv_search_pic);
            li_search_title.setVisibility(View.GONE);
            // Example with 2 videos, 3 audios and 1 book, giving 6 rows: rows 0-1 read videos at
            // i, rows 2-4 read audios at i-2, and row 5 reads the book at i-5. Titles show on rows
            // 0, 2 and 5. Each block checks its own range, so only one block fills a given row.
            if(Temp_listVideo.size()>0) {
                if(i<Temp_listVideo.size()){
                    tv_item_hottitle.setText(Temp_listVideo.get(i).getLessonTitle());
                    if(i==0){
                        tv_search_type.setText("视频");
                        li_search_title.setVisibility(View.VISIBLE);
                        imv_search_pic.setBackgroundResource(R.drawable.ss_icon01);
                    }
                }

            }
            if(Temp_listRadio.size()>0){
                // The audio range starts right after the last video; its first index, equal to the
                // video count, carries the audio title.
                if(Temp_listVideo.size()<=i && i<Temp_listVideo.size()+Temp_listRadio.size()) {
                    tv_item_hottitle.setText(Temp_listRadio.get(i-Temp_listVideo.size()).getLessonTitle());
                    if(i==Temp_listVideo.size()){
                        tv_search_type.setText("音频");
                        li_search_title.setVisibility(View.VISIBLE);
                        imv_search_pic.setBackgroundResource(R.drawable.ss_icon02);
                    }
                }
            }
            if(Temp_listBook.size()>0) {
                // The upper bound uses Temp_list.size(), which after getData equals the sum of the
                // three per-kind list sizes.
                if(Temp_listVideo.size()+Temp_listRadio.size()<=i && i<Temp_list.size()) {
                    tv_item_hottitle.setText(Temp_listBook.get(i-Temp_listVideo.size()-Temp_listRadio.size()).getBookTitle());
                    if(i==Temp_listVideo.size()+Temp_listRadio.size()){
                        tv_search_type.setText("电子书");
                        li_search_title.setVisibility(View.VISIBLE);
                        imv_search_pic.setBackgroundResource(R.drawable.ss_icon03);
                    }
                }
            }

            return view;
        }
    }
}
