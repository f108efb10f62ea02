package com.zentania.locationmanager.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.R;

/**
 * Register fragment
 *
 */
public final class RegisterFragment extends Fragment 
{
	/**
	 * Root view
	 */
	private View rootView;
	
	/**
	 * Resources of the app
	 */
	Resources resources;
	
	/**
	 * Edit text view to input user name (e-mail)
	 */
	EditText usernameEdit;
	
	/**
	 * Edit text view to input validate code
	 */
	EditText validateCodeEdit;
	
	/**
	 * Edit text view to input password
	 */
	EditText passwordEdit;
	
	/**
	 * TextView to touch getting validate code
	 */
	TextView getCodeButton;
	
	/**
	 * Sure button to register
	 */
	private TextView sureButton;
	
	/**
	 * Image view of user name
	 */
	private ImageView emailIcon;
	
	/**
	 * Image view of validate code
	 */
	private ImageView checkIcon;
	
	/**
	 * Image view of password
	 */
	private ImageView passwordIcon;
	
	/**
	 * Progress dailog for wait
	 */
	Dialog progressDialog;
	
	/**
	 * String of user name
	 */
	String username;
	
	/**
	 * String of password
	 */
	String password;
	
	/**
	 * String of validate code
	 */
	String validateCode;
	
	/**
	 * Check box
	 */
	CheckBox agreementCheck;
	
	/**
	 * Whether input is valid
	 */
	boolean inputValid = true;
	
	/**
	 * Count down start value
	 */
	int countdown = 120;
	
	/**
	 * Clickj listener
	 */
	View.OnClickListener clickListener = new RegisterClickListener(this);
	
	/**
	 * Countdown time count handler
	 */
	Handler countdownHandler = new RegisterCountdownHandler(this);
	
	/**
	 * Countdown interval runnable
	 */
	Runnable countdownRunnable = new RegisterCountdownRunnable(this);
	
	/**
	 * Focus change listener
	 */
	private View.OnFocusChangeListener focusListener = new RegisterFocusChangeListener(this);
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// PhoneRegisterFragment inflates the same layout and uses the same view ids.
		rootView = inflater.inflate(R.layout.fragment_register, container, false);
		// Listeners and tasks read fragment.resources. It is assigned here, before any click or
		// focus change can reach them.
		resources = getResources();
		agreementCheck = (CheckBox) rootView.findViewById(R.id.register_number_user_agreement_checkbox);
		// get user input user name, validate code and password
		usernameEdit = (EditText) rootView.findViewById(R.id.register_fragment_edit_username);
		validateCodeEdit = (EditText) rootView.findViewById(R.id.register_number_validate_code);
		passwordEdit = (EditText) rootView.findViewById(R.id.register_number_password);
		// set edit text focus change listener
		usernameEdit.setOnFocusChangeListener(focusListener);
		// The focus listener has no case for this id, so focus changes on the code field run no
		// check.
		validateCodeEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);
		/**
		 * Get validate code and sure to register.
		 */
		getCodeButton = (TextView) rootView.findViewById(R.id.register_fragment_get_validate_code);
		// One listener serves both buttons and switches on the view id. During the countdown it is
		// detached from getCodeButton and reattached when the count reaches 0.
		getCodeButton.setOnClickListener(clickListener);
		sureButton = (TextView) rootView.findViewById(R.id.register_number_sure_button);
		sureButton.setOnClickListener(clickListener);
		// set the hint and get image views to set the icon images
		usernameEdit.setHint(resources.getString(R.string.enter_your_email));
		emailIcon = (ImageView) rootView.findViewById(R.id.register_number_view);
		checkIcon = (ImageView) rootView.findViewById(R.id.register_check_number_view);
		passwordIcon = (ImageView) rootView.findViewById(R.id.register_number_password_view);
		// The icons are decoded each time the view is created, replacing whatever the layout sets.
		emailIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.register_email));
		checkIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.register_email_check));
		passwordIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.register_password));
		return rootView;
	}
	
}
