/*
 * Shows the reference books for one lesson. onCreate reads the lesson id from the intent, init
 * wires up the grid and pull-to-refresh, and getData posts the id and fills Temp_booklist. The
 * grid adapter and the activity share that one list, and the selected book is the one whose check
 * flag is 1. The selected book's title, HTML intro and price fill the title text, the web view and
 * the buy text. Loading data or tapping a book moves the selection and stores its id and link,
 * which doClick later passes to the reading or buying screen.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.PCCanKaoZLM;
import com.selnolin.demon.PCCanKaoZLM.ObjectBean.BooksBean;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.view.CustomGridView;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PCCanKaozlActivity extends BaseActivity{

	@BindView(R.id.rv_pcckzl)
    CustomGridView mRecyclerView;
	@BindView(R.id.tv_ck_title)
	TextView tvCkTitle;
	@BindView(R.id.web_ck_content)
	WebView webCkContent;
	@BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout mRefresh;
	@BindView(R.id.imv_ckzl_qcard)
	ImageView imvCkzlQcard;
	@BindView(R.id.tv_zl_buy)
	TextView tvZlBuy;
	@BindView(R.id.li_ckzl)
	LinearLayout liCkzl;
	@BindView(R.id.tv_ckzl_null)
	TextView tvCkzlNull;

    private GridLayoutManager gridLayoutManager;
    private PCCanKaoZLM model;
    
    /**
     * The same list instance is handed to ZhuanTiAdapter, so it must be changed in place and never
     * reassigned, or the grid would keep showing the old list.
     */
    ArrayList<BooksBean> Temp_booklist = new ArrayList<BooksBean>();
    private ZhuanTiAdapter ztadapter;
    /**
     * Link and id of the selected book, set on load or tap and read by doClick; they stay null
     * until a non-empty list has arrived.
     */
    private String booklink;
    private String book_id;
   
    /**
     * Lesson id taken from the "id" intent extra and sent as lessonId on every request.
     */
    String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pccan_kaozl);
		ButterKnife.bind(this);
		AddActivity(this);	
		ChangLayTitle("参考资料");
		AddsucessActivity(this);
		LayBack();
		// The id must be read before getData runs, since the request uses it right away.
		id = getIntent().getStringExtra("id");
		init();
		getData();					
	}	
	
	
	public void init() {	
		mRefresh.setColorSchemeResources(R.color.Maincolor);
		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(false);
            }
        });
   
		// The adapter keeps a reference to Temp_booklist, so later clear and addAll calls show up
		// after notifyDataSetChanged.
		ztadapter = new ZhuanTiAdapter(Temp_booklist);
		mRecyclerView.setAdapter(ztadapter);
		mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {					
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long l) {
					 // Clears every check flag and then sets only the tapped one, so exactly one
					 // title turns Maincolor. For example, tapping position 2 of four books leaves
					 // the flags 0, 0, 1, 0.
					 for(int i=0;i<Temp_booklist.size();i++)
					 {
						 Temp_booklist.get(i).setCheck(0);
					 }
					 Temp_booklist.get(position).setCheck(1);
					 book_id=Temp_booklist.get(position).getBookId();
					 booklink=Temp_booklist.get(position).getBookLink();
		             tvCkTitle.setText(Temp_booklist.get(position).getBookTitle());
		             // Wraps the book intro in a div of class con, whose styles cap the width at
		             // 90% and keep images within the page width.
		             String str_canshu = "<!doctype html><html>\n<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n.view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n.view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n.con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n.con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n</style>\n<body style=\"padding:0; margin:0; \"><div class=\"con\">" + Temp_booklist.get(position).getBookIntro() + "</div></body></html>";
		             webCkContent.getSettings().setJavaScriptEnabled(true);
		             // With the image base URL as the base, relative image paths inside the intro
		             // load from that server.
		             webCkContent.loadDataWithBaseURL(HttpIP.Base_IpIMage, str_canshu, "text/html", "UTF-8", null);
		             tvZlBuy.setText("购买纸质书/\u00A5"+Temp_booklist.get(position).getStrPrice());
		             // Redraws the grid so the title colours follow the new check flags.
		             ztadapter.notifyDataSetChanged();															
				}
			});
		// A SwipeRefreshLayout holds one listener, so this one replaces the one set at the top of
		// init. A pull now reloads, and onFinally stops the spinner.
		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
              getData();
          }
		});
	}


	/**
	 * Posts lessonId and refills the list. When books come back, the content area shows and
	 * the first one becomes the selection. When none come back, the content area is hidden and
	 * the empty notice is shown.
	 */
	private void getData() {
		 mRequest = NoHttp.createStringRequest(HttpIP.PCCanKaoZL,Const.POST);
         mRequest.add("lessonId", id); 
         CallServer.getRequestInstance().add(PCCanKaozlActivity.this, 0, mRequest,
                 new CustomHttpListener(baseContext, true, PCCanKaoZLM.class) {
                     @Override
                     public void doWork(Object data, boolean isOne) {
                         // 请求结果
                         model = (PCCanKaoZLM) data;   
                         // Clearing first keeps a refresh from stacking the new books after the
                         // old ones.
                         Temp_booklist.clear();
                         Temp_booklist.addAll(model.getObject().getBooks());
                         if(Temp_booklist.size()>0)
                         {
	                         // Selects the first book without a tap, so the title, content, price,
	                         // id and link are filled as soon as data arrives.
	                         Temp_booklist.get(0).setCheck(1); 
	                         tvCkTitle.setText(Temp_booklist.get(0).getBookTitle());
	                         String str_canshu = "<!doctype html><html>\n<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n.view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n.view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n.con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n.con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n</style>\n<body style=\"padding:0; margin:0; \"><div class=\"con\">" + Temp_booklist.get(0).getBookIntro() + "</div></body></html>";
	      			 webCkContent.getSettings().setJavaScriptEnabled(true);
	      			 webCkContent.loadDataWithBaseURL(HttpIP.Base_IpIMage, str_canshu, "text/html", "UTF-8", null);
                     ztadapter.notifyDataSetChanged();
                     book_id=Temp_booklist.get(0).getBookId();
                     booklink=Temp_booklist.get(0).getBookLink();
                     tvZlBuy.setText("购买纸质书/\u00A5"+Temp_booklist.get(0).getStrPrice());
                     liCkzl.setVisibility(View.VISIBLE);
                     tvCkzlNull.setVisibility(View.GONE);
                         }
                         else
                         {
                        	 liCkzl.setVisibility(View.GONE);
                        	 tvCkzlNull.setVisibility(View.VISIBLE);
                         }
                         // The QR code image loads whether or not any books came back.
                         ImgDataUtil.loadImage(PCCanKaozlActivity.this, HttpIP.Base_IpIMage + model.getObject().getQ_R_Code(), imvCkzlQcard);
                     }  
                     
                     @Override
                     public void onFinally(JSONObject o) {
                     	// Runs after the request, whether it worked or not, so the refresh spinner
                     	// never stays on.
                     	mRefresh.setRefreshing(false);
                     }
                 }, true, true);
		
	}


	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zl_read:
            Intent in = new Intent(PCCanKaozlActivity.this, EBookReadActivity.class);
            // Passes the selected book's link; before any book has loaded this extra is null.
            in.putExtra("link",booklink);
            startActivity(in);
            break;
		case R.id.tv_zl_buy:
	           Intent ins = new Intent(PCCanKaozlActivity.this, PCSureDDActivity.class);
	           // Passes the selected book's id to the order screen under the "id" key.
	           ins.putExtra("id", book_id);
	           startActivity(ins);
	           break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * Builds one grid cell per book from the shared list, showing the cover and the title, with
	 * the title coloured by the check flag.
	 */
	class ZhuanTiAdapter extends BaseAdapter
	{
	
	private List<BooksBean> list;
	
	public ZhuanTiAdapter(List<BooksBean> list)
	{
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids follow list order and change when the list
		// reloads.
		return position;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		
		// A new cell is inflated on every call, and the passed-in view is not reused.
		View view = getLayoutInflater().inflate(R.layout.item_bookpic, null);
		ImageView iv = (ImageView) view.findViewById(R.id.imv_item_bookname);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_item_booktitle);
		ImgDataUtil.loadBookImage(PCCanKaozlActivity.this, HttpIP.Base_IpIMage + list.get(position).getBookCover(), iv);
        tv_name.setText(list.get(position).getBookTitle());
        // A flag of 1 marks the selected book in Maincolor, and any other value gives FirstGray.
        if(list.get(position).getCheck()==1)
            {          	
        	   	tv_name.setTextColor(getResources().getColor(R.color.Maincolor));            
            }
        else
            {                		
        		tv_name.setTextColor(getResources().getColor(R.color.FirstGray));            
            }
		return view;
	}
		
	}	
}
