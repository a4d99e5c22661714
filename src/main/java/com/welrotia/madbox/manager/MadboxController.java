/*
 * Process-wide singleton that runs SDK initialization and passes events on to the host.
 * requestInit guards the static initState so only one init request is in flight at a time.
 * InitCallback records the result and tells the EventListeners. The notify methods forward module
 * events to the ModuleCallback, the ActionListener and the OnMadboxListener from MadboxManager,
 * and skip each one that is not set. Header data and the JSON loaders are created lazily and
 * reused.
 */
package com.welrotia.madbox.manager;

import android.content.Context;

import com.welrotia.madbox.MadboxManager;
import com.welrotia.madbox.OnMadboxListener;
import com.welrotia.madbox.callback.ModuleCallback;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.QuestProd;
import com.welrotia.madbox.json.PreLoadJson;

import java.util.ArrayList;

public class MadboxController {

	
	private HttpHeaderData headerData = null;
	private ModuleCallback callback;
	private MadboxManager madboxManager;
	private ActionListener actionListener;
	private PreLoadJson<QuestProd> questJson = null;
	private PreLoadJson<InitProd> initJson = null;
	private static MadboxController instance = null;
	
	/**
	 * Set by getInitJson and requestInit; InitCallback uses it to load the quest list.
	 */
	Context context;
	public static int initState = -1; // -1 : 초기화 전, 0: 초기화 성공, 1: 초기화 진행중, 2: 초기화 실패
	private ResultCallback<InitProd> initCallback = new InitCallback(this);
	ArrayList<EventListener> listeners = new ArrayList<EventListener>();

	// 싱글톤
	private MadboxController() {
		madboxManager = MadboxManager.getInstance();
	}
	
	/**
	 * Double-checked locking: once the instance exists, the fast path returns it without taking
	 * the lock.
	 */
	public static MadboxController getInstance() {
		if(instance != null) {
			return instance;
		}
		synchronized(MadboxController.class) {
			if(instance == null) {
				instance = new MadboxController();	
			}
		}
		return instance;
	}
	
	public static int getInitState() {
		return initState;
	}
	
	/**
	 * Only the first context is used; later calls return the same header data whatever context
	 * they pass.
	 */
	public final HttpHeaderData getHeaderData(Context c) {
		if(headerData == null) {
			headerData = new HttpHeaderData(c);
		}
		return headerData;
	}
	
	public final HttpHeaderData getCachedHeaderData() {
		return headerData;
	}
	
	public final PreLoadJson<QuestProd> getQuestJson(Context c) {
		if(questJson == null) {
			questJson = new PreLoadJson<QuestProd>(c);
		}
		return questJson;
	}
	
	public final PreLoadJson<InitProd> getInitJson(Context c) {
		context = c;
		if(initJson == null) {
			initJson = new PreLoadJson<InitProd>(c);
		}
		return initJson;
	}
	
	public final void setCallback(ModuleCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Duplicates are allowed, so a listener added twice is notified twice, and removeListener
	 * takes out only one occurrence.
	 */
	public final void addListener(EventListener listener) {
		try {
			listeners.add(listener);
		}
		catch(Exception e) {
			
		}
	}
	
	public final void removeListener(EventListener listener) {
		try {
			listeners.remove(listener);
		}
		catch(Exception e) {
			
		}
	}
	
	public final void setActionListener(ActionListener listener) {
		this.actionListener = listener;
	}
	
	public final void notifyOpen() {
		if(callback != null) {
			callback.onStart();
		}
	}

	// 모듈 종료시
	public final void notifyClose() {
		if(callback != null) {
			callback.onFinish();
		}
	}

	// 멈출시
	public final void notifyPause() {
		if(callback != null) {
			callback.onStop();
		}
	}
	
	// 광고 이벤트시
	public final void notifyResult(String msg, String code) {
		if(callback != null) {
			callback.onEvent(msg, code);
		}
		// A result also fires onOpen, while notifyError fires onClose.
		if(actionListener != null) {
			actionListener.onOpen();
		}
	}

	//코드값 해당되는 문자열을 호스트사에 전달
	public final void notifyError(String msg) {
		if(callback != null) {
			callback.onError(msg);
		}
		if(actionListener != null) {
			actionListener.onClose();
		}
	}

	// 상태를 호스트사에 전달
	public final void notifyState(int errorCode) {
		if(callback != null) {
			callback.onFrame(errorCode);
		}
	}
	
	// 초기화관련  Listener
	public final void notifyInitEvent(String msg) {
		OnMadboxListener listener = madboxManager.getMadboxListenr();
		if(listener != null) {
			listener.onInitEvent(msg);
		}
	}
	//광고 성공 이벤트
	public final void notifyAdSuccessEvent() {
		OnMadboxListener listener = madboxManager.getMadboxListenr();
		if(listener != null) {
			listener.onAdSuccessEvent();
		}
	}
	
	//광고 뷰 이벤트
	public final void notifyAdViewEvent() {
		OnMadboxListener listener = madboxManager.getMadboxListenr();
		if(listener != null) {
			listener.onAdViewEvent();
		}
	}
	
	//버튼 이벤트
	public final void notifyButtonEvent() {
		OnMadboxListener listener = madboxManager.getMadboxListenr();
		if(listener != null) {
			listener.onButtonEvent();
		}
	}

	//초기화 요청
	public final void requestInit(Context c) {
		context = c;
		if(initJson == null) {
			initJson = new PreLoadJson<InitProd>(c);
		}
		// From state -1 or 2 a request is sent and the state becomes 1. While it is 1, or after it
		// reaches 0, further calls return here, so only a failed init can be retried.
		if(initState == 0 || initState == 1) {
			// 이미 성공했거나 진행중인 상태
			return;
		}
		initState = 1;
		initJson.requestData(initCallback, "/ko/api/init/loading", InitProd.class);
	}
	
}
