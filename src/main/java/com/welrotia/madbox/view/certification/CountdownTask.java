/*
 * Runs on a Timer thread; each run takes one second off and hands the value to the UI thread,
 * which shows it or ends the timer.
 */
package com.welrotia.madbox.view.certification;

import java.util.TimerTask;

/**
 * Counts the code's validity down once a second in timeText. The text is set on the UI thread
 * through owner.handler.
 */
final class CountdownTask extends TimerTask {

	// 인증번호 유효 시간(초)
	private static final int VALID_SECONDS = 180;
	
	private InputView owner;
	private int seconds = VALID_SECONDS;
	
	CountdownTask(final InputView owner) {

		this.owner = owner;
	}

	@Override
	public final void run() {
		
		// Post-decrement: the first tick shows 180 as 03:00, and the 181st posts 0, which ends the
		// timer.
		final int left = this.seconds--;
		
		this.owner.handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				// A tick posted before stopTimer or finishTimer must not write the time again.
				if(null == owner.timer) {
					
					return;
				}
				
				if(left > 0) {
					
					owner.timeText.setText(String.format("%02d:%02d", left / 60, left % 60));
				} else {
					
					owner.finishTimer("인증 시간이 지났습니다. 다시 요청해 주세요.");
				}
			}
		});
	}
}
