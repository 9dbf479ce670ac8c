/*
 * Lets the user write an interaction post for a lesson, attach up to three pictures, and upload it
 * as a multipart POST. The list imagesPath backs a three-column grid, where a "-1" entry marks the
 * add tile that opens the image selector and real paths show a thumbnail with a delete button and
 * a tap-to-preview action. Picked paths come back through onActivityResult. The submit button in
 * doClick checks the text, drops the marker and calls getData, which re-saves each picture to
 * external storage, attaches the copies and closes the activity once the success callback fires.
 */
package com.selnolin.yunnongke;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnolin.demon.HDM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.selnolin.view.XWEditText;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import io.github.lijunguan.imgselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;
import share.HttpIP;

import yulanpic.ImagePagerActivity;

public class PCFaBiaoHDActivity extends BaseActivity {

    @BindView(R.id.ed_fbhd)
    XWEditText edFbhd;
    @BindView(R.id.recycle_choose)
    RecyclerView recycleChoose;

    /**
     * Built over imagesPath, so the grid redraws from that same list whenever notifyDataSetChanged
     * is called.
     */
    private ApplyAdapter adapter;
    /**
     * Chosen picture paths plus, while fewer than three are chosen, a trailing "-1" marker that
     * the adapter draws as the add tile.
     */
    private ArrayList<String> imagesPath = new ArrayList<String>();
    /**
     * Rebuilt in doClick as the Base64 form of every picture, joined with ";".
     */
    private StringBuffer buffer;

    /**
     * Target paths for the re-saved copies, filled in getData so that entry i belongs to
     * imagesPath entry i.
     */
    private List<String> imgesPath2 = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcfa_biao_hd);
        ButterKnife.bind(this);

        // Asked for at start, since the selector is opened with its camera option on.
        checkCameraPermission();
        ChangLayTitle("互动交流");
        LayBack();
        // Must run after ButterKnife.bind, because it uses recycleChoose.
        init();
    }


    public void init() {
        // Seeding the marker makes the grid start with just the add tile.
        imagesPath.add("-1");
        recycleChoose.setLayoutManager(new GridLayoutManager(this, 3));
        recycleChoose.setItemAnimator(new DefaultItemAnimator());
        adapter = new ApplyAdapter(this, R.layout.item_apply_img, imagesPath);
        recycleChoose.setAdapter(adapter);
    }

    /**
     * Sends the post with a token header read from the stored "uid", the lessonId extra, the typed
     * content and type "1". Callers must remove the "-1" marker first, because every entry is
     * decoded as an image file.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FaBiaoHuDong, Const.POST);

        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("lessonId", getIntent().getStringExtra("lessonId"));
        mRequest.add("content", edFbhd.getText().toString());
        mRequest.add("type", "1");

        if (imagesPath.size() != 0) {
            for (int i = 0; i < imagesPath.size(); i++) {
                // Copies go to the external storage root as test0.jpg, test1.jpg and so on. For
                // example, two pictures give test0.jpg and test1.jpg.
                imgesPath2.add(Environment.getExternalStorageDirectory() + "/" + "test"+i+"" + ".jpg");
            }

            for (int i = 0; i < imagesPath.size(); i++) {
                String img_path = imagesPath.get(i);
                // Each picture is decoded, written to its matching copy path and sent as part
                // "pic" + i, so the parts are pic0, pic1 and pic2.
                Bitmap bitmap = BitmapFactory.decodeFile(img_path);
                CommonUtil.saveBitmapFile(bitmap, imgesPath2.get(i));
                mRequest.add("pic" + i, new FileBinary(new File(imgesPath2.get(i))));
            }
        } else {
            // With no pictures the request still carries one part, named just "pic".
            mRequest.add("pic", new FileBinary(new File("")));
        }

        // When the listener's doWork runs, the user is told the post awaits review and the
        // activity closes.
        CallServer.getRequestInstance().add(PCFaBiaoHDActivity.this, 0, mRequest, new CustomHttpListener(baseContext, true, HDM.class) {

            @Override
            public void doWork(Object data, boolean isNetData) {
                CommonUtil.showToask(PCFaBiaoHDActivity.this, "发表成功  请耐心等待审核通过~");
                finish();
            }

        }, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == 4132 && resultCode == RESULT_OK) {
            // A null list means nothing was picked, and the grid is left as it was.
            ArrayList<String> pathList = data.getStringArrayListExtra("selected_result");
            if (pathList != null) {
                // The marker is taken out first so new paths land before it. It is put back at the
                // end only while under three; for example, 1 kept picture plus 2 new ones makes 3,
                // so no add tile remains.
                if (imagesPath.contains("-1")) {
                    imagesPath.remove("-1");
                }
                imagesPath.addAll(pathList);
                if (imagesPath.size() < 3) {
                    imagesPath.add("-1");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // Submit button: empty text only shows a prompt, and nothing is sent.
            case R.id.tv_item_fbxd:
                if (TextUtils.isEmpty(edFbhd.getText().toString())) {
                    CommonUtil.showToask(this, "请输入互动内容!");
                } else {
                    buffer = new StringBuffer("");

                    // Clears the "-1" marker so that getData and the Base64 join see only real
                    // paths.
                    for (int i = 0; i < imagesPath.size(); i++) {
                        if ("-1".equals(imagesPath.get(i))) {
                            imagesPath.remove(i);
                        }
                    }

                    if (imagesPath.size() > 0) {
                        for (int i = 0; i < imagesPath.size(); i++) {
                            // For example, three pictures give "a;b;c", with a separator only
                            // between items.
                            buffer.append(ToolUtils.bitmapToBase64(imagesPath.get(i)));
                            if (i < imagesPath.size() - 1) {
                                buffer.append(";");
                            }
                        }
                    }
                    getData();
                }
                break;
        }
    }

    /**
     * Binds one path string to an item_apply_img cell and wires that cell's add, delete and
     * preview taps.
     */
    private class ApplyAdapter extends CommonAdapter<String> {

        public ApplyAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(final ViewHolder holder, final String info) {
            final ImageView iv_img = holder.getView(R.id.iv_item_apply_img);
            ImageView iv_del = holder.getView(R.id.iv_item_apply_img_del);
            TextView tv_item_apply = holder.getView(R.id.tv_item_apply);
            // The marker cell shows the add icon and its label and hides the delete button.
            if (TextUtils.equals("-1", info)) {
                iv_del.setVisibility(View.INVISIBLE);
                iv_img.setImageResource(R.drawable.communication);
                tv_item_apply.setVisibility(View.VISIBLE);
            } else {
                iv_del.setVisibility(View.VISIBLE);
                // Glide loads the thumbnail straight from the path.
                Glide.with(mContext).load(info).into(iv_img);
                tv_item_apply.setVisibility(View.INVISIBLE);
            }
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the first entry equal to this path. The marker is then restored if
                    // it is missing, so deleting from a full set of three brings the add tile
                    // back.
                    mDatas.remove(info);
                    if (!mDatas.contains("-1")) {
                        mDatas.add("-1");
                    }
                    notifyDataSetChanged();
                }
            });
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.equals("-1", info)) {
                        ImageSelector imageSelector = ImageSelector.getInstance();
                        imageSelector.setSelectModel(1);
                        imageSelector.setToolbarColor(ContextCompat.getColor(mContext, R.color.Maincolor));
                        imageSelector.setShowCamera(true);
                        // The add tile sits right after the chosen pictures, so its position is
                        // how many are already picked. For example, at position 1 the selector
                        // allows 2 more.
                        imageSelector.setMaxCount(3 - holder.getLayoutPosition());
                        imageSelector.setGridColumns(3);
                        imageSelector.startSelect(mContext);
                    } else {
                        // The preview opens at the tapped cell's position in imagesPath.
                        YuLanPic(imagesPath, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Only acts on Android 6.0 and above when CAMERA is not yet granted. Both branches send the
     * same request with code 0, and the rationale branch shows a toast first.
     */
    private void checkCameraPermission() {
        // 检测是否有相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有相机权限，去申请，会弹出对话框
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Toast.makeText(PCFaBiaoHDActivity.this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                }
            }
        }
    }

    //在onRequestPermissionsResult中提示用户
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the camera request. A grant needs no action, and anything else, including
        // an empty result, shows a long toast.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(PCFaBiaoHDActivity.this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }
    /**
     * 图片预览
     * <p>
     * imageUrls2 图片路径  imageIndex 图片索引
     */
    public void YuLanPic(ArrayList<String> imageUrls2, int imageIndex) {
        // Counts the entries that are neither empty nor the marker, to size the array passed to
        // the viewer.
        int num = 0;
        for (int i = 0; i < imageUrls2.size(); i++) {
            if (!TextUtils.isEmpty(imageUrls2.get(i)) && !"-1".equals(imageUrls2.get(i))) {
                num++;
            }
        }
        final String[] imageUrls = new String[num];
        for (int i = 0; i < imageUrls2.size(); i++) {
            if (!TextUtils.isEmpty(imageUrls2.get(i)) && !"-1".equals(imageUrls2.get(i))) {
                imageUrls[i] = "file://" + imageUrls2.get(i);
            }
        }
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", imageIndex);
        startActivity(intent);

    }
}
