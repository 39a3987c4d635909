/*
 * Tells scanner bursts from manual typing in an edit field by timing text changes, and keeps only
 * the latest entry. beforeTextChanged records the old text, lengths and a timestamp.
 * afterTextChanged then does one of four things: it restores text after key code 522 is released,
 * wipes the field, schedules a delayed wipe, or trims old text so only the new characters remain.
 * The watcher, key and editor callbacks share the fields. seq works as a generation counter: any
 * key down, editor action or setText bumps it, which cancels pending wipes.
 */
package com.ixrevia.wip_location;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class ScannableEditText extends AppCompatEditText implements TextView.OnEditorActionListener, TextWatcher, View.OnKeyListener {

    /**
     * Time of the last change in ms. A value of 0 flags that existing characters were replaced or
     * removed, so afterTextChanged wipes the whole field.
     */
    private long currentTimer = 0;
    /**
     * Generation counter read by the delayed task in tryClearAll; any bump between posting and
     * running cancels that wipe.
     */
    private long seq = 0;
    private int beforeLen = 0;
    /**
     * Old text, kept only right after key code 522 goes up so afterTextChanged can append it back.
     */
    private String beforeStr = null;
    private int addLen = 0;
    private int addStart = 0;

    /**
     * True while this class edits the text itself. The nested beforeTextChanged that each such
     * edit triggers then only restamps the timer, instead of zeroing it on a deletion and so
     * making the nested afterTextChanged wipe the field.
     */
    private boolean clearByMe = false;
    private OnEnterActionListener _enterActionListener = null;
    public ScannableEditText(Context context) {
        super(context);
        addTextChangedListener(this);
        setOnKeyListener(this);
    }

    public ScannableEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addTextChangedListener(this);
        setOnKeyListener(this);
    }

    public ScannableEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        addTextChangedListener(this);
        setOnKeyListener(this);
    }

    private void tryClearAll() {
        seq++;
        final long localSeq = seq;
        // Wipes the field 50 ms later unless seq changes first. For example, a trailing Enter
        // bumps seq in onKey, so the scanned text survives for the listener.
        postDelayed(() -> {
            if (localSeq == seq) {
                Log.d("ScannableEditText","clean by timer: "+seq);
                getText().clear();
            }
        },50);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private int scanKeyState = 0;  // 0: default; 1: key down; 2: key up


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        // Any insertion ends the key-522 state, so only a deletion right after the key-up reaches
        // the restore branch.
        if (scanKeyState > 0 && after > 0) {
            scanKeyState = 0;
        }
       if (clearByMe) {
            beforeStr = null;
            currentTimer = System.currentTimeMillis();
        } else if (scanKeyState == 2) {
            beforeStr = charSequence.toString();
        } else {
            if (charSequence.length() == 0) {
                currentTimer = System.currentTimeMillis();
                beforeStr = null;
            } else if (count > 0) {
                // Replacing or deleting existing characters outside a scan zeroes the timer, which
                // makes afterTextChanged clear everything.
                currentTimer = 0;
                beforeStr = null;
            }
        }

        beforeLen = charSequence.length();
        addLen = after;
        addStart = start;

        Log.d("ScannableEditText","before: "+charSequence+", start = "+start+", count = "+count+", after = "+after+", seq = "+seq);
    }

    @Override
    public void afterTextChanged(Editable editable) {

        long currentTime = System.currentTimeMillis();
        long diff = currentTime - currentTimer;
        // The allowed gap grows by 50 ms per inserted character and caps at 200 ms: one character
        // gives 50, three give 150, five or more give 200.
        long periodOnTime = Math.min(50L * Math.max(addLen, 1L), 200L);

        Log.d("ScannableEditText", "currentTime: "+ currentTimer+ ", now: "+ currentTime
                + ", diff: "+diff +", str: "+editable +", period: "+periodOnTime+", scanKeyState: "+scanKeyState);

        if (scanKeyState == 2) { // key up
            // 恢复原内容
            Log.d("ScannableEditText","revoke by scan up"+beforeStr);
            if (beforeStr != null) {
                clearByMe = true;
                editable.append(beforeStr);
                clearByMe = false;
            }

        } else if (currentTimer == 0) {
            if (editable.length() > 0) {
                Log.d("ScannableEditText","clean all: "+editable);
                clearByMe = true;
                editable.clear();
                clearByMe = false;
            } else {
                Log.d("ScannableEditText","clean all: nothing");
            }
        } else if (diff <= periodOnTime && scanKeyState != 1) {  // 认为是扫描枪操作
            Log.d("ScannableEditText","appending: "+editable);
            tryClearAll();
        } else {                    // 认为是手动输入操作，清除上一次输入的内容
            Log.d("ScannableEditText","periodOut: "+beforeLen);
            clearByMe = true;
            if (beforeLen > 0) {
                if (editable.length() > 0) {
                    if (addStart == 0) {
                        // For an insert at the front, the new characters sit before the old text.
                        // "ABC" plus "X" at 0 gives "XABC", so preLen is 1 and deleting 1 to 4
                        // leaves "X".
                        int preLen = Math.max(0, editable.length() - beforeLen);
                        int postLen = editable.length() - preLen;
                        if (postLen > 0) {
                            editable.delete(preLen, preLen + postLen);
                        }
                    } else {
                        // Insert elsewhere: drop the old text after and before the inserted chars.
                        // "ABC" plus "X" at 1 deletes "BC", then "A", leaving "X". addStart is read
                        // once, as the first delete calls beforeTextChanged, which overwrites it.
                        int start = addStart;
                        editable.delete(start + addLen, editable.length());
                        editable.delete(0, start);
                    }
                    // The trimmed entry also gets the delayed wipe unless a key down follows
                    // within 50 ms.
                    tryClearAll();
                }
            } else {
                // With nothing there before, the whole change is discarded.
                editable.clear();
            }
            clearByMe = false;
        }
        // Every change restamps the timer, so the next change is timed against this one.
        currentTimer = currentTime;
        scanKeyState = 0;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        seq++;
        Log.d("ScannableEditText","actionId: "+actionId+", event: "+event.getKeyCode()+"action: "+event.getAction());
        // Forwards only the Enter key-up. It consumes every editor action, and the seq bump above
        // cancels a pending wipe.
        if (_enterActionListener != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            _enterActionListener.onEnterAction(v, event.getKeyCode());
        }
        return true;
    }

    public void setOnEnterActionListener(OnEnterActionListener onEnterActionListener) {
        _enterActionListener = onEnterActionListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.d("ScannableEditText", "onKey event: " + event.getKeyCode()+", action: "+event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            seq++;
            clearByMe = false;
        }
        // Down and up of key code 522 are tracked; any other key resets the state.
        if (event.getKeyCode() == 522) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                scanKeyState = 1;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                scanKeyState = 2;
            } else {
                scanKeyState = 0;
            }
        } else {
            scanKeyState = 0;
        }
        if (_enterActionListener != null) {
            if (event.getKeyCode()==KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                _enterActionListener.onEnterAction(this, event.getKeyCode());
            } else if ((event.getKeyCode()==KeyEvent.KEYCODE_BACK
                    || event.getKeyCode() == KeyEvent.KEYCODE_DEL) && event.getAction() == KeyEvent.ACTION_DOWN) {
                _enterActionListener.onEnterAction(this, event.getKeyCode());
            }

        }
        // Consumes only Enter, so its default handling does not run; other keys still edit the
        // text.
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        clearByMe = true;
        super.setText(text, type);
        // super.setText runs the watcher as a self-edit, which normally lands in the scanner
        // branch and posts a wipe; bumping seq afterwards cancels it, so the set text stays.
        seq++;
        clearByMe = false;
    }
}
