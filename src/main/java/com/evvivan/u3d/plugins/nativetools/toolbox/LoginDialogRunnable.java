/*
 * Builds a custom login dialog in code: an optional heading, username and password rows with
 * labels, and OK and Cancel buttons, stacked in a RelativeLayout. Views take ids from the shared
 * owner.nextId counter, so the layout's BELOW rules can point at each row. Both button listeners
 * receive the dialog. Cancel always dismisses it, while OK dismisses only after its own check of
 * the entries passes.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Dialog;
import android.text.InputType;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

class LoginDialogRunnable implements Runnable {
    private final String title;
    private final String heading;
    private final String usernameLabel;
    private final String passwordLabel;
    private final String okText;
    private final String cancelText;
    private final String callbackId;
    final DialogHelper owner;

    LoginDialogRunnable(DialogHelper owner,String ti,String hea,String ul,String pl,String ok,String cb,String cbid) {
        this.owner = owner;
        title = ti;
        heading = hea;
        usernameLabel = ul;
        passwordLabel = pl;
        okText = ok;
        cancelText = cb;
        callbackId = cbid;
        
    }

    @Override
    public void run() {

    	// A plain Dialog is used, so its buttons are ordinary Views and a click does not close it
    	// unless a listener calls dismiss.
    	Dialog dialog = new Dialog(owner.activity);
    	
    	//Set title
    	if(title!=null && !title.equals(""))
    	{
    		dialog.setTitle(title);
    	}
    	else
    	{
    		// A null or empty title falls back to the fixed text Login.
    		dialog.setTitle("Login");
    	}
    	
    	//Heading
    	TextView headView=null;
    	// With no heading, headView stays null and the heading row is left empty, but the row is
    	// still added and positioned.
    	if(heading!=null && !heading.equals(""))
    	{
    		headView = new TextView(owner.activity);
			// Post-increment hands out the current counter value and then advances the shared
			// counter, so each view that takes an id here gets a distinct one.
			headView.setId(owner.nextId++);
			headView.setText(heading);
    	}    	
		//Username
    	TextView usernameView = new TextView(owner.activity);
    	usernameView.setId(owner.nextId++);
    	if(usernameLabel!=null && !usernameLabel.equals(""))
    	{
    		// Caller labels get ": " appended; the default labels already include it.
    		usernameView.setText(usernameLabel+": ");
    	}
    	else
    	{
    		usernameView.setText("Username: ");
    	}
    	// The label width is 170 times the display density, so density 2.0 gives 340 pixels; the
    	// cast truncates, so density 0.75 gives 127.
    	usernameView.setWidth((int)(170 * owner.displayMetrics.density));
    	
    	EditText usernameField = new EditText(owner.activity);
    	usernameField.setId(owner.nextId++);
    	
    	
    	//Password
    	TextView passwordView = new TextView(owner.activity);
    	passwordView.setId(owner.nextId++);
    	if(passwordLabel!=null && !passwordLabel.equals(""))
    	{
    		passwordView.setText(passwordLabel+": ");
    	}
    	else
    	{
    		passwordView.setText("Password: ");
    	}
    	passwordView.setWidth((int)(170 * owner.displayMetrics.density));
    	
    	EditText passwordField = new EditText(owner.activity);
    	passwordField.setId(owner.nextId++);
    	// Combining the text class with the password variation makes the field mask what is typed.
    	passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    	
    	//OK and Cancel Button
    	Button ok_btn = new Button(owner.activity);
    	// A zero base width plus the equal 0.5 weights below lets the two buttons split the row's
    	// spare width evenly.
    	ok_btn.setWidth(0);
    	if(okText!=null && !okText.equals(""))
    	{
    		// Custom button text is trimmed; null or empty text uses the system OK label.
    		ok_btn.setText(okText.trim());
    	}
    	else
    	{
    		ok_btn.setText(android.R.string.ok);
    	}
    	// The OK listener gets both fields and the dialog, so it can read and check the entries at
    	// click time and close the dialog only on success.
    	ok_btn.setOnClickListener(new LoginOkListener(this, usernameField, passwordField, dialog, callbackId));
    	
    	Button cancel_btn = new Button(owner.activity);
    	cancel_btn.setWidth(0);
    	if(cancelText!=null && !cancelText.equals(""))
    	{
    		cancel_btn.setText(cancelText.trim());
    	}
    	else
    	{
    		cancel_btn.setText(android.R.string.cancel);
    	}
    	
    	cancel_btn.setOnClickListener(new LoginCancelListener(this, dialog, callbackId));
    	
    	//Rows
    	RelativeLayout loginTable = new RelativeLayout(owner.activity);
    	
    	// The BELOW rules read these row ids through getId, so every row must get its id before
    	// those rules are built.
    	TableRow headTable = new TableRow(owner.activity);
    	headTable.setId(owner.nextId++);
    	TableRow usernameTable = new TableRow(owner.activity);
    	usernameTable.setId(owner.nextId++);
    	TableRow passwordTable = new TableRow(owner.activity);
    	passwordTable.setId(owner.nextId++);
    	TableRow buttonTable = new TableRow(owner.activity);
    	buttonTable.setId(owner.nextId++);
    	
    	//Layout
    	TableRow.LayoutParams usernameParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f);
    	TableRow.LayoutParams passwordParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f);
    	
    	// Fields ask for FILL_PARENT and labels for WRAP_CONTENT, each with weight 1 within its
    	// row.
    	TableRow.LayoutParams usernamefieldParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1.0f);
    	TableRow.LayoutParams passwordfieldParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1.0f);
    	
    	
    	TableRow.LayoutParams okParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,0.5f);
    	// This bottom margin is in raw pixels, unlike the density-scaled margins on the rows
    	// below.
    	okParams.bottomMargin = 20;
    	
    	TableRow.LayoutParams cancelParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,0.5f);
    	cancelParams.bottomMargin = 20;
    	
    	//Add children
    	if (headView != null)
    		headTable.addView(headView, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));    		
    	usernameTable.addView(usernameView, usernameParams);
    	usernameTable.addView(usernameField, usernamefieldParams);
    	
    	passwordTable.addView(passwordView, passwordParams);
    	passwordTable.addView(passwordField, passwordfieldParams);
    	
    	buttonTable.addView(ok_btn, okParams);
    	buttonTable.addView(cancel_btn, cancelParams);
    	
    	//Add rows
    	RelativeLayout.LayoutParams heading_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	// The heading row pins to the top, and each later row sits BELOW the previous row's id, so
    	// the stack holds even when the heading row is empty.
    	heading_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    	// The side margins are 20 times density, for example 40 pixels at density 2.0.
    	heading_lp.setMargins((int)(20 * owner.displayMetrics.density),0,(int)(20 * owner.displayMetrics.density),0);
    	
    	RelativeLayout.LayoutParams username_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	username_lp.addRule(RelativeLayout.BELOW, headTable.getId());
    	username_lp.setMargins((int)(20 * owner.displayMetrics.density),0,(int)(20 * owner.displayMetrics.density),0);
    	
    	RelativeLayout.LayoutParams password_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	password_lp.addRule(RelativeLayout.BELOW, usernameTable.getId());
    	password_lp.setMargins((int)(20 * owner.displayMetrics.density),0,(int)(20 * owner.displayMetrics.density),0);
    	
    	RelativeLayout.LayoutParams button_lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	button_lp.addRule(RelativeLayout.BELOW, passwordTable.getId());
    	// Only the button row also gets a top margin, which separates it from the password row.
    	button_lp.setMargins((int)(20 * owner.displayMetrics.density),(int)(20 * owner.displayMetrics.density),(int)(20 * owner.displayMetrics.density),0);
    	
    	loginTable.addView(headTable, heading_lp);
    	loginTable.addView(usernameTable, username_lp);
    	loginTable.addView(passwordTable, password_lp);
    	loginTable.addView(buttonTable, button_lp);
    	
    	// The whole layout is added as dialog content before show; the listeners already hold this
    	// dialog for dismissing.
    	dialog.addContentView(loginTable,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    	dialog.show();
    }
}
