/*
 * Shows a list of saved contacts loaded by a background search thread, and can hand a tapped
 * contact back to the screen that opened it. onCreate builds the form, creates the handler,
 * dialog, adapter and thread, then starts the load behind a progress dialog. Results come back as
 * messages to UsualLinkmanHandler on the main looper, which fills the list (code 1), reports
 * delete success (2) or failure (0), or offers a retry after a network error (5). Because a Thread
 * runs only once, every reload builds a new thread before calling startThread.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tornetro.adapter.UsualLinkmanListAdapter;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.UsualLinkmanList;
import com.tornetro.factory.FormFactory;
import com.tornetro.form.UsualLinkmanListForm;
import com.tornetro.thread.SearchUsualLinkmanListThread;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.List;

public class UsualLinkmanListActivity extends AbstractBasicActivity{
	
	/*业务标识*/
	private String tag;
	
	/*控制变量*/
	private ProgressDialog progressDialog;
	
	/*业务表单*/
	private UsualLinkmanListForm listForm;
	
	/*业务容器*/
	public Handler handler;
	/**
	 * Replaced with a new instance before each start, since a started Thread cannot be started
	 * again.
	 */
	private Thread thread;
	private UsualLinkmanListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(this.getResources().getString(R.string.strUsualLinkman));
		this.initForm();
		// When the extra is absent the tag is null, and tapping an item does nothing.
		this.tag=this.getIntent().getStringExtra("tag");
		
		/*初始化业务线程和UI*/
		handler=new UsualLinkmanHandler(getMainLooper());
		progressDialog=new MyProgressDialog(this);
		adapter=new UsualLinkmanListAdapter(this,handler);
		thread=new SearchUsualLinkmanListThread(this,handler);
		
		progressDialog.setMessage(this.getResources().getString(R.string.onloading));
		
		// Must come after the dialog and thread above are created, since startThread uses both.
		this.startThread();
		
		listForm.getAddLay().setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
            	Intent intent=new Intent();
            	intent.setClass(UsualLinkmanListActivity.this,AddUsualLinkmanActivity.class);
            	UsualLinkmanListActivity.this.startActivity(intent);
            }
		});
		
		listForm.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {  
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
				// Both the "linkman" and "liveIn" tags act the same way: the tapped item goes back
				// under the "linkman" extra on this screen's own intent, with RESULT_OK. Any other
				// tag ignores the tap.
				if(tag!=null){
				    if(tag.equals("linkman")){
				    	UsualLinkmanList linkMan = adapter.getItem(position);
					    getIntent().putExtra("linkman",linkMan);
			            setResult(RESULT_OK, getIntent());
			            finish(); 	
				    }
				    if(tag.equals("liveIn")){
				    	UsualLinkmanList linkMan = adapter.getItem(position);
					    getIntent().putExtra("linkman",linkMan);
			            setResult(RESULT_OK, getIntent());
			            finish();
				    } 
				}	
			} 
        });
	}
	/**
	 * The dialog is shown before the thread starts, so it is already open when the handler
	 * dismisses it on any result.
	 */
	private void startThread(){
		progressDialog.show();
		thread.start();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Also called directly from the delete-success alert to reload the list.
		thread=new SearchUsualLinkmanListThread(UsualLinkmanListActivity.this,handler);
		// A new dialog replaces the old one, and handleMessage dismisses whichever dialog is
		// current when the result arrives, so the old one is closed here.
		progressDialog.dismiss();
		progressDialog=new MyProgressDialog(UsualLinkmanListActivity.this);
		progressDialog.setMessage(this.getResources().getString(R.string.onloading));
		startThread();
	}
	public void initForm() {
		// 隐藏底部导航栏
		this.findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
		// 设置框体内容
		this.setFrameContext(R.layout.usual_linkman_list);
		// 动态创建表单
		try {
			// The form class is chosen by a name held in a string resource. Any of the four
			// exceptions is only printed, and the method then goes on to the lines below.
			listForm=(UsualLinkmanListForm)FormFactory.createForm(this.getResources().getString(R.string.UsualLinkmanList));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
        // 初始化表单
		listForm.setListView((ListView)this.findViewById(R.id.usual_linkman_list_listView));
		listForm.setAddLay((LinearLayout)this.findViewById(R.id.usual_linkman_list_addLay));
	}
	/**
	 * Bound to the main looper, so updates from the search thread run on the UI thread.
	 */
	class UsualLinkmanHandler extends Handler{
		
		UsualLinkmanHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg){
			 if(msg.what==1){
				 // The thread must put a List of UsualLinkmanList in obj for code 1; the cast is
				 // unchecked.
				 List<UsualLinkmanList> usualLinkmanList=(List<UsualLinkmanList>)msg.obj;            
				 adapter.setUsualLinkmanList(usualLinkmanList);
       		     // The adapter is attached again on every load, so the list view shows the newly
       		     // set data.
       		     listForm.getListView().setAdapter(adapter);
       		     progressDialog.dismiss();
        	}else if(msg.what==2){
        		/*删除用户成功*/
        		progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(UsualLinkmanListActivity.this,"删除用户成功").setPositiveButton("确定", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                    	// Reloads by calling onRestart, which builds a new thread and dialog.
                    	UsualLinkmanListActivity.this.onRestart();
					}
	    		}).show();
            }else if(msg.what==0){
            	/*删除用户失败*/
            	progressDialog.dismiss();
            	// The screen is finished once the user closes the failure alert.
            	AlertDialogCreater.getAlertDialog(UsualLinkmanListActivity.this,"删除用户失败").setPositiveButton("确定", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                    	UsualLinkmanListActivity.this.finish();
					}
	    		}).show();
			}else if(msg.what==5){
				/*网络错误*/
		        progressDialog.dismiss();
		        AlertDialogCreater.getAlertDialog(UsualLinkmanListActivity.this,R.string.sys_exit_network_error)
		        .setPositiveButton("重试", new DialogInterface.OnClickListener(){
		            public void onClick(DialogInterface dialog, int which) {
		            	// 线程只能启动一次，重试时新建
		            	thread=new SearchUsualLinkmanListThread(UsualLinkmanListActivity.this,handler);
		            	startThread();
					}
		         })
		        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
			         public void onClick(DialogInterface dialog, int which) {
			        	 UsualLinkmanListActivity.this.finish();
					}
			    })
		        .show();
			}
        }
	}
	
	/*方法组*/
	public ProgressDialog getProgressDialog(){
		// onRestart replaces the dialog, so this returns whichever dialog is current at the time
		// of the call.
		return this.progressDialog;
	}
}
