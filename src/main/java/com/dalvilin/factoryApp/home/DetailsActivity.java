/*
 * Shows the details of one item picked elsewhere in the app and lets the user post a comment on
 * it. onCreate sets the layout and calls initView, which finds the views, reads the item kind and
 * id from the launching intent, and starts one background loader for that kind. Each loader
 * fetches a JSON reply over HTTP and posts it to the handler with an arg1 code from 1 to 6. The
 * handler runs on the main thread and copies four fields of the first data entry into the title,
 * details, value and remark views. Posting a comment takes the same route with code 7, and the
 * remaining buttons open related screens.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.CallPhone;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Variable;
import com.dalvilin.factoryApp.httpAsk.DetailsPageService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Acts as its own click listener, so every view registered in initView is dispatched by id in
 * onClick.
 */
public class DetailsActivity extends Activity implements View.OnClickListener {
    private LinearLayout projectDetailsBack;
    private TextView title;
    private TextView details;
    private ImageView imageCustomization;
    private ImageView imagePatent;
    private ImageView imageFoundry;
    private ImageView imageCrowdfunding;
    private ImageView imageDaiGong;
    private ImageView imageDingZhi;
    private ImageView imageZhongChou;
    private ImageView imageYanFa;
    /**
     * Looks up the same view id as tv_details_content, so both fields refer to one EditText.
     */
    private EditText etComment;
    //轮询图片的容器
    private int[] imgs = new int[]{R.drawable.t2_1,R.drawable.t2_2,R.drawable.t2_3,R.drawable.t2_4};
    //轮询图片
    private Gallery gallery;
    private TextView value;
    private TextView remark;
    private TextView callOur;
    private TextView callUs;
    /**
     * Id of the shown item, taken from the "patentID" extra whatever the kind. It is appended to
     * each loader's query, sent as the comment's commentType, and passed on to the all-comments
     * screen.
     */
    private String projectID;


    private TextView tvComment;

    private TextView tv_details_commit;
    /**
     * onClick reads the comment text from this field, and handler code 7 clears it after a
     * successful post.
     */
    private EditText tv_details_content;
    /**
     * Trimmed comment text. It is written on the main thread just before CommentSender starts, and
     * that worker thread reads it when it builds the request.
     */
    private String commentDetails;
    private TextView tvCommentAll;

    private LinearLayout ll_User_Comment;
    private TextView tv_user;
    private TextView tv_Content;
    private TextView tv_date;

    /**
     * Bottom sections; every loader branch in initView hides all three of these.
     */
    private LinearLayout ll_Innovation;
    private LinearLayout ll_Patent;
    private LinearLayout ll_Other;
    private int[] imageId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, because every findViewById there searches
        // it.
        setContentView(R.layout.activity_details);
        initView();
        initData();

    }

    private void initView() {
        imageCustomization = (ImageView) findViewById(R.id.ibtn_details_dingzhi2);
        imageFoundry = (ImageView) findViewById(R.id.ibtn_details_daigong2);
        imageCrowdfunding = (ImageView) findViewById(R.id.ibtn_details_zhongchou2);
        callOur = (TextView) findViewById(R.id.tv_details_callme);

        title = (TextView) findViewById(R.id.tv_details_title);
        details = (TextView) findViewById(R.id.tv_details);
        value = (TextView) findViewById(R.id.tv_commercial_value);
        remark = (TextView) findViewById(R.id.tv_details_remarkDetails);
        callUs = (TextView) findViewById(R.id.tv_details_callus);
        callUs.setOnClickListener(this);

        imagePatent = (ImageView) findViewById(R.id.ibtn_details_patent);
        imageDaiGong = (ImageView) findViewById(R.id.ibtn_details_daigong);
        imageDingZhi = (ImageView) findViewById(R.id.ibtn_details_dingzhi);
        imageZhongChou = (ImageView) findViewById(R.id.ibtn_details_zhongchou);
        imageYanFa = (ImageView) findViewById(R.id.ibtn_details_yanfa);





        tv_details_content = (EditText) findViewById(R.id.tv_details_content);



        projectDetailsBack = (LinearLayout) findViewById(R.id.project_details_back);
        projectDetailsBack.setOnClickListener(this);
        tvComment= (TextView) findViewById(R.id.tv_comment);
        tvCommentAll = (TextView) findViewById(R.id.tv_details_commentAll);
        etComment = (EditText) findViewById(R.id.tv_details_content);
        ll_User_Comment = (LinearLayout) findViewById(R.id.ll_details_comments);
        tv_user = (TextView) findViewById(R.id.tv_detalis_commentsUser);
        tv_Content = (TextView) findViewById(R.id.tv_detalis_comments1);
        tv_date = (TextView) findViewById(R.id.tv_detalis_commentstime);
        tv_details_commit = (TextView) findViewById(R.id.tv_details_commit);
        tv_details_commit.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvCommentAll.setOnClickListener(this);
        etComment.setOnClickListener(this);
        ll_User_Comment.setOnClickListener(this);
        tv_user.setOnClickListener(this);
        tv_Content.setOnClickListener(this);
        tv_date.setOnClickListener(this);

        imagePatent.setOnClickListener(this);
        imageDaiGong.setOnClickListener(this);
        imageDingZhi.setOnClickListener(this);
        imageZhongChou.setOnClickListener(this);
        imageYanFa.setOnClickListener(this);
        imageCustomization.setOnClickListener(this);
        imageFoundry.setOnClickListener(this);
        imageCrowdfunding.setOnClickListener(this);
        callOur.setOnClickListener(this);

        ll_Innovation = (LinearLayout) findViewById(R.id.ll_details_chuangyi);
        ll_Patent = (LinearLayout) findViewById(R.id.ll_details_zbottom);
        ll_Other = (LinearLayout) findViewById(R.id.ll_details_bottom);
        // The "indent" extra selects the item kind and defaults to 0 when absent; the switch below
        // matches it against the Variable constants.
        Intent intent =getIntent();
        int indent = intent.getIntExtra("indent",0);
        projectID=intent.getStringExtra("patentID");
        Log.i("qin",indent+"");
        // Each known kind hides the three bottom sections and starts the matching loader on a new
        // thread, because the request blocks. If indent matches no case label, the sections stay
        // visible and nothing is fetched, so the text views keep whatever the layout gives them.
        switch (indent){
            case Variable.INNOVATE:
                hideInnovationAndPatentBars();
                ll_Other.setVisibility(LinearLayout.GONE);
                new Thread(new OriginalityLoader()).start();
                break;
            // PATENT and UNUSED share one branch, so both fetch through PatentLoader and are
            // parsed by handler code 2.
            case Variable.PATENT:
            case Variable.UNUSED: // 闲置专利也是专利
                hideInnovationAndPatentBars();
                ll_Other.setVisibility(LinearLayout.GONE);
                new Thread(new PatentLoader()).start();
                break;
            case Variable.CUSTOMIZATION:
                hideInnovationAndPatentBars();
                ll_Other.setVisibility(LinearLayout.GONE);

                new Thread(new CustomizationLoader()).start();
                break;
            case Variable.CROWDFUNDING:
                hideInnovationAndPatentBars();
                ll_Other.setVisibility(LinearLayout.GONE);
                new Thread(new CrowdfundingLoader()).start();
                break;
            case Variable.FOUNDRY:
                hideInnovationAndPatentBars();
                ll_Other.setVisibility(LinearLayout.GONE);
                new Thread(new FoundryLoader()).start();
                break;
            case Variable.RD:
                hideInnovationAndPatentBars();
                ll_Other.setVisibility(LinearLayout.GONE);
                new Thread(new StudyLoader()).start();
                break;
        }

    }
    /**
     * Hides the innovation and patent sections; each loader branch calls this and then hides
     * ll_Other itself.
     */
    private void hideInnovationAndPatentBars() {
        ll_Innovation.setVisibility(LinearLayout.GONE);
        ll_Patent.setVisibility(LinearLayout.GONE);
    }

    @Override
    public void onClick(View v) {
        // Views registered in initView that have no case here, such as the comment rows, the input
        // field and callOur, do nothing when tapped. Paired ids such as ibtn_details_daigong and
        // ibtn_details_daigong2 open the same screen.
        switch (v.getId()) {
            case R.id.project_details_back:
                finish();
                break;
            // Hands the call to CallPhone.callOur, with this activity as the context.
            case R.id.tv_details_callus:
                CallPhone call = new CallPhone();
                call.callOur(DetailsActivity.this);
                break;
            case R.id.tv_details_commentAll:
                // Passes projectID under the key "projectId", with a lowercase d, so the comments
                // screen lists the comments for this item.
                Intent intent6 = new Intent(DetailsActivity.this,CommentPageActivity.class);
                intent6.putExtra("projectId",projectID);
                startActivity(intent6);
                break;
            case R.id.tv_details_commit:
                 // The text is kept in a field before the thread starts, because CommentSender
                 // reads it from there. Trimming means leading and trailing spaces are not sent.
                 commentDetails = tv_details_content.getText().toString().trim();
                new Thread(new CommentSender()).start();
                break;
            case R.id.ibtn_details_patent:
                Intent intent1 = new Intent(this, ApplyForAPatentActivity.class);
                startActivity(intent1);
                break;
            case R.id.ibtn_details_daigong:
            case R.id.ibtn_details_daigong2:
                Intent intent2 = new Intent(this, O_E_MActivity.class);
                startActivity(intent2);
                break;
            case R.id.ibtn_details_dingzhi:
            case R.id.ibtn_details_dingzhi2:
                Intent intent3 = new Intent(this, GeorgeWillsonsActivity.class);
                startActivity(intent3);
                break;
            case R.id.ibtn_details_zhongchou:
            case R.id.ibtn_details_zhongchou2:
                Intent intent4 = new Intent(this, ProjectTheRaiseActivity.class);
                startActivity(intent4);
                break;
            case R.id.ibtn_details_yanfa:
                Intent intent5 = new Intent(this, DevelopmentActivity.class);
                startActivity(intent5);
                break;

        }
    }

    private void initData(){
        BaseAdapter adapter = new BaseAdapter() { //创建一个BaseAdapter
            @Override
            public int getCount() {

                return 0;
            }
            @Override
            public Object getItem(int position) {
                return position;
            }
            @Override
            public long getItemId(int position) {
                return position;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null ;
            }

        };

    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it is bound to the main looper and handleMessage may change views. msg.arg1 names the
     * request: 1 originality, 2 patent, 3 customization, 4 crowdfunding, 5 foundry, 6 study, 7
     * comment. Each sender in this class puts the raw reply string in msg.obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.arg1)
            {
                //创意创新-原始表单
                case 1:
                    // Expects an object whose "data" array holds the item as its first element.
                    // get(0) throws JSONException on an empty array, and getString throws on a
                    // missing key, so the views after the failing call keep their previous text.
                    // The id read here is discarded; a reply without that key fails before any
                    // text is set.
                    try {
                        String result = (String) msg.obj;
                        JSONObject object = new JSONObject(result);
                        JSONArray jsonArray = object.getJSONArray("data");
                        JSONObject temp = (JSONObject) jsonArray.get(0);
                        temp.getString("originalityId");
                        title.setText(temp.getString("originalityName"));
                        details.setText(temp.getString("originalityDescribe"));
                        value.setText(temp.getString("originalityValue"));
                        remark.setText(temp.getString("originalityRemark"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                //知识产权-专利
                case 2:
                    // Same shape as case 1, using the patent keys.
                    try {
                        String result = (String) msg.obj;
                            JSONObject object = new JSONObject(result);
                            JSONArray jsonArray = object.getJSONArray("data");
                            JSONObject temp = (JSONObject) jsonArray.get(0);
                            temp.getString("patentId");
                            title.setText(temp.getString("patentName"));
                            details.setText(temp.getString("patentDescribe"));
                            value.setText(temp.getString("patentValue"));
                            remark.setText(temp.getString("patentRemark"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //定制
                case 3:
                    // Customization replies name the remark customizationRemarks, in the plural,
                    // unlike cases 1 and 2.
                    try {
                        String result = (String) msg.obj;
                        JSONObject object = new JSONObject(result);
                        JSONArray jsonArray = object.getJSONArray("data");
                        JSONObject temp = (JSONObject) jsonArray.get(0);
                        temp.getString("customizationID");
                        title.setText(temp.getString("customizationName"));
                        details.setText(temp.getString("customizationDescribe"));
                        value.setText(temp.getString("customizationValue"));
                        remark.setText(temp.getString("customizationRemarks"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //众筹
                case 4:
                    // Crowdfunding keys start with "funding", and the remark key is plural as in
                    // case 3.
                    try {
                        String result = (String) msg.obj;
                        JSONObject object = new JSONObject(result);
                        JSONArray jsonArray = object.getJSONArray("data");
                        JSONObject temp = (JSONObject) jsonArray.get(0);
                        temp.getString("fundingId");
                        title.setText(temp.getString("fundingName"));
                        details.setText(temp.getString("fundingDescribe"));
                        value.setText(temp.getString("fundingValue"));
                        remark.setText(temp.getString("fundingRemarks"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //代工
                case 5:
                    // The value view shows foundryPeriod here rather than a value field.
                    try {
                        String result = (String) msg.obj;
                        JSONObject object = new JSONObject(result);
                        JSONArray jsonArray = object.getJSONArray("data");
                        JSONObject temp = (JSONObject) jsonArray.get(0);
                        temp.getString("foundryID");
                        title.setText(temp.getString("foundryName"));
                        details.setText(temp.getString("foundryDescribe"));
                        value.setText(temp.getString("foundryPeriod"));
                        remark.setText(temp.getString("foundryRemark"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //专业研发
                case 6:
                    // The value view shows studyGenre here, so its meaning differs from the value
                    // field of cases 1 to 4.
                    try {
                        String result = (String) msg.obj;
                        JSONObject object = new JSONObject(result);
                        JSONArray jsonArray = object.getJSONArray("data");
                        JSONObject temp = (JSONObject) jsonArray.get(0);
                        temp.getString("studyId");
                        title.setText(temp.getString("studyName"));
                        details.setText(temp.getString("studyDescribe"));
                        value.setText(temp.getString("studyGenre"));
                        remark.setText(temp.getString("studyRemarks"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Comment reply: only its status is read. The string "0" counts as success, which
                // clears the input field and shows a success toast; any other status shows a
                // failure toast. A reply without a status throws, and no toast appears.
                case 7:
                    try {
                        String result = (String) msg.obj;
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("status");
                       if(status.equals("0"))
                       {
                           tv_details_content.setText("");
                           Toast.makeText(DetailsActivity.this,"评论成功",Toast.LENGTH_SHORT).show();
                       }else{
                           Toast.makeText(DetailsActivity.this,"评论失败",Toast.LENGTH_SHORT).show();
                       }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    //创意创新-原始表单
    private class OriginalityLoader implements Runnable {
        /**
         * Runs on a worker thread. It builds the query with projectID appended as is, fetches it
         * through DetailsPageService.getSearch, and posts the reply under code 1. Any exception is
         * only printed, so no message is sent and the screen stays as laid out.
         */
        @Override
        public void run() {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("http://203.0.113.10:8080/douding/originalityshow.do?");
                builder.append("originalityId=").append(projectID);
                String path = builder.toString();
                DetailsPageService service = new DetailsPageService();
                String result = service.getSearch(path);
                Message msg = new Message();
                msg.arg1=1;
                msg.obj=result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //知识产权-专利
    private class PatentLoader implements Runnable {
        /**
         * Same steps as OriginalityLoader, posting under code 2, which the handler parses with the
         * patent keys.
         */
        @Override
        public void run() {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("http://203.0.113.10:8080/douding/ShowPatent.do?");
                builder.append("patentId=").append(projectID);
                String path = builder.toString();
                DetailsPageService service = new DetailsPageService();
                String result = service.getSearch(path);
                Message msg = new Message();
                msg.arg1=2;
                msg.obj=result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //定制
    private class CustomizationLoader implements Runnable {
        /**
         * Same steps as OriginalityLoader, sending the id as customizationID and posting under
         * code 3.
         */
        @Override
        public void run() {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("http://203.0.113.10:8080/douding/customizationIDAdd.do?");
                builder.append("customizationID=").append(projectID);
                String path = builder.toString();
                DetailsPageService service = new DetailsPageService();
                String result = service.getSearch(path);
                Message msg = new Message();
                msg.arg1=3;
                msg.obj=result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //众筹
    private class CrowdfundingLoader implements Runnable {
        /**
         * Same steps as OriginalityLoader, sending the id as fundingId and posting under code 4.
         */
        @Override
        public void run() {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("http://203.0.113.10:8080/douding/findById.do?");
                builder.append("fundingId=").append(projectID);
                String path = builder.toString();
                DetailsPageService service = new DetailsPageService();
                String result = service.getSearch(path);
                Message msg = new Message();
                msg.arg1=4;
                msg.obj=result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //代工
    private class FoundryLoader implements Runnable {
        /**
         * Sends the id under the patentId parameter rather than a foundry key, and posts the reply
         * under code 5.
         */
        @Override
        public void run() {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("http://203.0.113.10:8080/douding/FoundryShow.do?");
                builder.append("patentId=").append(projectID);
                String path = builder.toString();
                DetailsPageService service = new DetailsPageService();
                String result = service.getSearch(path);
                Message msg = new Message();
                msg.arg1=5;
                msg.obj=result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //专业研发
    private class StudyLoader implements Runnable {
        /**
         * Same steps as OriginalityLoader, sending the id as studyId and posting under code 6.
         */
        @Override
        public void run() {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("http://203.0.113.10:8080/douding/YFfindById.do?");
                builder.append("studyId=").append(projectID);
                String path = builder.toString();
                DetailsPageService service = new DetailsPageService();
                String result = service.getSearch(path);
                Message msg = new Message();
                msg.arg1=6;
                msg.obj=result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Posts the comment as a query-string request on a worker thread and reports the reply to the
     * handler under code 7; a thrown exception is only printed, so no toast appears.
     */
    private class CommentSender implements Runnable {
        @Override
        public void run() {
            try {
                // The user id is read from the private "test" preferences under "userid"; when
                // nothing is stored there, the given default is sent in role_ID.
                SharedPreferences sp = getSharedPreferences("test", MODE_PRIVATE);
                String userSysId = sp.getString("userid", "");
                StringBuilder builder = new StringBuilder();
                builder.append("http://203.0.113.10:8080/douding/AddComment.do?");
                builder.append("role_name=").append("").append("&");
                builder.append("role_ID=").append(userSysId).append("&");
                // Only the comment text is URL-encoded as UTF-8, so spaces and non-ASCII
                // characters survive the query string. For example, "nice idea" is sent as
                // "nice+idea". The other values are appended as they are.
                builder.append("commentTest=").append(URLEncoder.encode(commentDetails, "UTF-8")).append("&");
                // The item id is sent as commentType, the last parameter, so no trailing "&"
                // follows it.
                builder.append("commentType=").append(projectID);
                String path = builder.toString();
                DetailsPageService service = new DetailsPageService();
                String result = service.getSearch(path);
                Message msg = new Message();
                msg.arg1=7;
                msg.obj=result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
