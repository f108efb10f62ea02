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
 * Register fragment for phone numbers
 *
 */
public final class PhoneRegisterFragment extends Fragment 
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
	 * Edit text view to input telephone number
	 */
	EditText phoneEdit;
	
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
	 * Image view of phone number
	 */
	private ImageView phoneIcon;
	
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
	 * String of phone number
	 */
	String phone;
	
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
	View.OnClickListener clickListener = new PhoneRegisterClickListener(this);
	
	/**
	 * Countdown time count handler
	 */
	Handler countdownHandler = new CountdownHandler(this);
	
	/**
	 * Countdown interval runnable
	 */
	Runnable countdownRunnable = new CountdownRunnable(this);
	
	/**
	 * Focus change listener
	 */
	private View.OnFocusChangeListener focusListener = new FocusChangeValidator(this);
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// The e-mail registration layout is reused. The phone number goes into the field with id
		// register_fragment_edit_username.
		rootView = inflater.inflate(R.layout.fragment_register, container, false);
		// The listeners are created with the fragment and may read resources. It is assigned
		// before any of them is attached.
		resources = getResources();
		agreementCheck = (CheckBox) rootView.findViewById(R.id.register_number_user_agreement_checkbox);
		// get user input phone number, validate code and password
		phoneEdit = (EditText) rootView.findViewById(R.id.register_fragment_edit_username);
		validateCodeEdit = (EditText) rootView.findViewById(R.id.register_number_validate_code);
		passwordEdit = (EditText) rootView.findViewById(R.id.register_number_password);
		// set edit text focus change listener
		phoneEdit.setOnFocusChangeListener(focusListener);
		validateCodeEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);
		/**
		 * Get validate code and sure to register.
		 */
		getCodeButton = (TextView) rootView.findViewById(R.id.register_fragment_get_validate_code);
		// One listener instance is set on both the code button and the sure button.
		getCodeButton.setOnClickListener(clickListener);
		sureButton = (TextView) rootView.findViewById(R.id.register_number_sure_button);
		sureButton.setOnClickListener(clickListener);
		// get image views to set the icon images
		phoneIcon = (ImageView) rootView.findViewById(R.id.register_number_view);
		checkIcon = (ImageView) rootView.findViewById(R.id.register_check_number_view);
		passwordIcon = (ImageView) rootView.findViewById(R.id.register_number_password_view);
		// Phone-specific icons replace the ones the shared layout would otherwise show.
		phoneIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.register_phone_number));
		checkIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.register_phone_check_number));
		passwordIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.register_password_by_phone));
		return rootView;
	}
	
}
