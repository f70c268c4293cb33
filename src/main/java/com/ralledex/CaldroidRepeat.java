/*
 * Shows a month calendar where the user taps several days to select them, then saves one note with
 * the same text, colour and optional alarm on every selected day. onCreate loads the holiday and
 * commemorative date tables from resources, opens the database and attaches a Caldroid fragment.
 * Each tap toggles the day in arrayDate and arrayDateSt, then setCustomResourceForDates and
 * populateFields rebuild text colours and backgrounds from the tables, the saved notes and the
 * selection. The options menu opens saveForMultiple, which writes each day through saveState,
 * schedules or cancels one broadcast alarm per day and then finishes the activity. Year 2014 is
 * stored as 0 in the database, and the readers here map it back.
 */
package com.ralledex;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.drarara.calendarioportugal.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("SimpleDateFormat")
public class CaldroidRepeat extends FragmentActivity {
    /**
     * Embedded calendar, created in onCreate; setCustomResourceForDates does nothing while it is
     * null.
     */
    CaldroidFragment caldroidFragment;
    /**
     * Opened in onCreate before the first calendar refresh, because populateFields queries it, and
     * closed in onDestroy.
     */
    DataBaseHelper mDbHelper;
    String body;
    CheckBox checkAnual;
    CheckBox checkb;
    private CaldroidFragment dialogCaldroidFragment;
    /**
     * Together with mesuno and yearuno, the day, 0-based month and stored year (0 for 2014) of the
     * last day written by the save loop; saveForMultiple also reads them to prefill its dialog.
     */
    int diauno;
    /**
     * Selected days in tap order, kept in step with arrayDateSt, which holds the same days as
     * "MM/dd/yyyy" text so other code can test a day without comparing the time part.
     */
    ArrayList<Date> arrayDate;
    ArrayList<String> arrayDateSt;
    /**
     * One slot per note row, filled by populateFields in cursor order.
     */
    String[] bodies;
    /**
     * Colour chosen in the dialog: a code 1 to 5 set by a toggle, or the value read from an
     * existing note, which may be a resource id.
     */
    int color;
    /**
     * The days and months arrays are read in pairs: index i of daysN and monthsN gives one day and
     * a 0-based month, as Calendar.set expects.
     */
    int[] days;
    int[] days2;
    int[] days3;
    int[] days4;
    int[] days5;
    int[] days6;
    int[] days7;
    int[] days8;
    int[] days9;
    int[] days10;
    Date dat;
    int mesuno;
    int[] months;
    int[] months2;
    int[] months3;
    int[] months4;
    int[] months5;
    int[] months7;
    int[] months8;
    int[] months9;
    private boolean undo = false;
	boolean showad=false;
    int yearuno;
	String[] murcia;
	String[] nacionales;
	String[] provs;
	String[] colores = { "Blanco", "Azul", "Naranja", "Lila", "Amarillo" };
	Date diasele;
	String[] nacionales2;
	String[] commemorativeNames2015;
	String[] provs2;
	String[] provs3;
	String[] commemorativeNames2016;
	String[] nacionales3;
	String[] murcia4;
	String[] nacionales4;
	String[] provs4;
	TimePicker timep;
	int[] months6;
	int[] months10;
	FragmentTransaction t;
	String nombrebackup;
	File archivo;
	TextView text;
	
    /**
     * Rebuilds the calendar's text colours, with commemorative days green and national holidays
     * red for 2015 and 2016. Because each year's red loop runs after its green one, a day in both
     * lists ends up red. The Calendar keeps the current time of day, so every key carries that
     * time.
     */
    private void setCustomResourceForDates() {
        Calendar cal = Calendar.getInstance();
        
      HashMap<Date, Integer> hash = new HashMap<Date, Integer>();
      

		for(int i = 0; i < days4.length; i++){
			cal.set(2015, months4[i], days4[i]);
			Date date2 = cal.getTime();
			hash.put(date2, R.color.green);
			}
		
		for(int i = 0; i < days3.length; i++){
			cal.set(2015, months3[i], days3[i]);
			Date date2 = cal.getTime();
			hash.put(date2, R.color.red);
			}
		
		for(int i = 0; i < days7.length; i++){
			cal.set(2016, months7[i], days7[i]);
			Date date2 = cal.getTime();
			hash.put(date2, R.color.green);
			}
	
		for(int i = 0; i < days5.length; i++){
			cal.set(2016, months5[i], days5[i]);
			Date date2 = cal.getTime();
			hash.put(date2, R.color.red);
			}
		
        // The calendar can show only 1 January 2014 to 31 December 2022; month 11 is December.
        cal.set(2014, 0, 1);
        Date minDate = cal.getTime();
     
        cal.set(2022, 11, 31);
        Date maxDate = cal.getTime();
        
        // Besides text colours, populateFields redraws the backgrounds, so both stay in step after
        // each tap.
        if (caldroidFragment != null) {
            caldroidFragment.setTextColorForDates(hash);
        	populateFields();
            caldroidFragment.setMinDate(minDate);
            caldroidFragment.setMaxDate(maxDate);
        }
    }
	
	 @Override
	    protected void onResume() {
	        super.onResume();
	        // Each return to the screen shows today's holiday or note text, whatever day was
	        // tapped before.
	        final Date currentDaterec = new Date(System.currentTimeMillis());
	        refreshTexto(currentDaterec);
	      
	    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	SharedPreferences pref = getSharedPreferences("ActivityPREF",
				Context.MODE_PRIVATE);
    	 // Older platforms without an action bar get no title bar.
    	 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
	            requestWindowFeature(Window.FEATURE_NO_TITLE);
	        }
    	 arrayDate = new ArrayList<Date>();
         arrayDateSt = new ArrayList<String>();
         setContentView(R.layout.activity_rep);
    	  showad = true;
    	  
    	  pref.getInt("ccaa", 0);
    	  pref.getInt("prov", 0);

    			// 2015 national holidays: days3 and months3 give each day, and nacionales2 holds
    			// its name at the same index.
    			days3 = new int[getResources().getIntArray(R.array.dias_brasil_portugal_2015).length];
    			months3 = new int[getResources().getIntArray(R.array.meses_brasil_portugal_2015).length];
    			nacionales2 = new String[getResources()
    					.getStringArray(R.array.nombres_brasil_portugal_2015).length];

    			days3 = getResources().getIntArray(R.array.dias_brasil_portugal_2015);
    			months3 = getResources().getIntArray(R.array.meses_brasil_portugal_2015);
    			nacionales2 = getResources().getStringArray(
    					R.array.nombres_brasil_portugal_2015);

    			// 2016 national holidays: days5 and months5, with names in nacionales3.
    			days5 = new int[getResources().getIntArray(R.array.dias_brasil_portugal_2016).length];
    			months5 = new int[getResources().getIntArray(R.array.meses_brasil_portugal_2016).length];
    			nacionales3 = new String[getResources()
    					.getStringArray(R.array.nombres_brasil_portugal_2016).length];

    			days5 = getResources().getIntArray(R.array.dias_brasil_portugal_2016);
    			months5 = getResources().getIntArray(R.array.meses_brasil_portugal_2016);
    			nacionales3 = getResources().getStringArray(
    					R.array.nombres_brasil_portugal_2016);

    			// 2015 commemorative days: days4 and months4, with names in
    			// commemorativeNames2015.
    			days4 = new int[getResources().getIntArray(R.array.dias_portugal_datascomemorativas_2015).length];
    			months4 = new int[getResources().getIntArray(R.array.meses_portugal_datascomemorativas_2015).length];
    			commemorativeNames2015 = new String[getResources()
    					.getStringArray(R.array.nombres_portugal_datascomemorativas_2015).length];

    			days4 = getResources().getIntArray(R.array.dias_portugal_datascomemorativas_2015);
    			months4 = getResources().getIntArray(R.array.meses_portugal_datascomemorativas_2015);
    			commemorativeNames2015 = getResources().getStringArray(
    					R.array.nombres_portugal_datascomemorativas_2015);

    			// 2016 commemorative days: days7 and months7; refreshTexto reads their names from
    			// commemorativeNames2016.
    			days7 = new int[getResources().getIntArray(R.array.dias_portugal_datascomemorativas_2016).length];
    			months7 = new int[getResources().getIntArray(R.array.meses_portugal_datascomemorativas_2016).length];
    			provs3 = new String[getResources()
    					.getStringArray(R.array.nombres_portugal_datascomemorativas_2016).length];

    			days7 = getResources().getIntArray(R.array.dias_portugal_datascomemorativas_2016);
    			months7 = getResources().getIntArray(R.array.meses_portugal_datascomemorativas_2016);
    			commemorativeNames2016 = getResources().getStringArray(
    					R.array.nombres_portugal_datascomemorativas_2016);
    	
        
     // Setup caldroid to use as embedded fragment
         caldroidFragment = new CaldroidFragment();
         
       // After a restart the fragment restores the state that onSaveInstanceState wrote under this
       // key; otherwise it starts from the arguments below.
       if (savedInstanceState != null) {
           caldroidFragment.restoreStatesFromKey(savedInstanceState,
                   "CALDROID_SAVED_STATE");
       } else {
           Bundle args = new Bundle();
           Calendar cal = Calendar.getInstance();
           // The fragment takes a 1-based month, hence the +1: in March Calendar.MONTH is 2 and
           // the calendar opens on 3. In 2014 or earlier it opens on January 2014, the first month
           // setMinDate allows.
           if (cal.get(Calendar.YEAR) <= 2014) {
               args.putInt(CaldroidFragment.MONTH, 1);
               args.putInt(CaldroidFragment.YEAR, 2014);
           } else {
          	 args.putInt(CaldroidFragment.MONTH, (cal.get(Calendar.MONTH) + 1));
               args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
           }
           args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
           args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
           // This reads "ActivityPREF", where the main screen stores the week start. Value 0
           // starts the week on Sunday, and any other value starts it on Monday.
           int start =  pref.getInt("weekstart", 0);
        	if(start==0){
          	  args.putInt(
                      CaldroidFragment.START_DAY_OF_WEEK, CaldroidFragment.SUNDAY);
            } else {
          	  args.putInt(
                      CaldroidFragment.START_DAY_OF_WEEK, CaldroidFragment.MONDAY);
          	  
            }
           caldroidFragment.setArguments(args);
        
       }
       
       // Must be open before setCustomResourceForDates, whose populateFields call reads every
       // note.
       mDbHelper = new DataBaseHelper(this);
       mDbHelper.open();
       
       // Text colours, backgrounds and the date range are set before the fragment is committed
       // below.
       setCustomResourceForDates();
       // Attach to the activity
       t = getSupportFragmentManager().beginTransaction();
       // Puts the calendar into the R.id.calendar1 container, replacing any fragment already
       // there.
       t.replace(R.id.calendar1, caldroidFragment);
       t.commit();
       // Shows the holiday and note text for the last tapped day; refreshTexto shows or hides it.
       text = (TextView) findViewById(R.id.textView1);
       
       // Setup listener
       final CaldroidListener listener = new CaldroidListener() {
    	  
           // A tap toggles the day, so a second tap on the same date removes it from both lists.
           // The day's text is then shown and all colours and backgrounds are rebuilt so that
           // selected days show bluerep, and refreshView redraws the grid.
           @Override
           public void onSelectDate(Date date, View view) {
           
        	   SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        	   
        	   // Toggle the date in the multiple selection
        	   if(arrayDate!=null){
        		   if(arrayDate.contains(date)){
        			   arrayDate.remove(date);
        			   arrayDateSt.remove(format.format(date));
        		   } else {
        			   arrayDate.add(date);
        			   arrayDateSt.add(format.format(date));
        		   }
        	   } else {
        		   arrayDate.add(date);
        		   arrayDateSt.add(format.format(date));
        	   }
        	 
        	   refreshTexto(date);
        	  setCustomResourceForDates();
           
             	    caldroidFragment.refreshView();
             	
           }
          
           @Override
           public void onChangeMonth(int month, int year) {
           }
          
           @Override
          public void onCaldroidViewCreated() {
               
           }
          
       };
       	
       
       // Setup Caldroid
       
       caldroidFragment.setCaldroidListener(listener);
     
         
    }
    /**
     * Opens the note dialog for all selected days. It is prefilled from the note stored under
     * mesuno, diauno and yearuno, and its save button writes the same body, colour, alarm and type
     * "normal" to each day in arrayDate.
     */
    void saveForMultiple(){
    	Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogrep);
		dialog.setTitle("Nova nota                          ");
		checkb = (CheckBox)dialog.findViewById(R.id.alarmBut);
		timep = (TimePicker)dialog.findViewById(R.id.timePicker1);
		EditText editt = (EditText)dialog.findViewById(R.id.editBody);
		final ToggleButton toggleaz = (ToggleButton)dialog.findViewById(R.id.toggle1);
		final ToggleButton togglepi = (ToggleButton)dialog.findViewById(R.id.toggle2);
		final ToggleButton toggleor = (ToggleButton)dialog.findViewById(R.id.toggle3);
		final ToggleButton toggleye = (ToggleButton)dialog.findViewById(R.id.toggle4);
		final ToggleButton togglegre = (ToggleButton)dialog.findViewById(R.id.toggle5);
		
   		// The prefill lookup uses the last-saved day fields, not the selection; these int fields
   		// are 0 until a save sets them.
   		Cursor notesCursor = mDbHelper.fetchNote(mesuno, diauno, yearuno);
   		startManagingCursor(notesCursor);
   		if(notesCursor.getCount()!=0){
   	   		editt.setText(notesCursor.getString(
   	                notesCursor.getColumnIndexOrThrow("body")));
   	   		color = notesCursor.getInt(
   	                notesCursor.getColumnIndexOrThrow("color"));
   	   	    String tipo = notesCursor.getString(
   	                notesCursor.getColumnIndexOrThrow("tipo"));
   	   		if(tipo.equals("anual")){
   	   			
	   	   			checkAnual.setChecked(true);
   	   		} else {
   	   		checkAnual.setChecked(false);
   	   		}
   	   		// The alarm is stored as "H:M" when set and as "none" otherwise, so only a value with
   	   		// a colon restores the picker and checks the box: "9:5" gives 9 and 5, while "none"
   	   		// splits into one part.
   	   		String alarm = notesCursor.getString(
   	                notesCursor.getColumnIndexOrThrow("alarm"));
   	   			String[] splitAl = alarm.split(":");
   	   			if(splitAl.length>1){
   	   				timep.setCurrentHour(Integer.parseInt(splitAl[0]));
   	   			    timep.setCurrentMinute(Integer.parseInt(splitAl[1]));
   	   				checkb.setChecked(true);
   	   			} else {
   	   				checkb.setChecked(false);
   	   			}
   			
   			
   		} else {
   			// With no saved note the colour is white, which matches none of the toggle cases
   			// below, so all five toggles start unchecked.
   			color = R.color.white;
   		}
   		// These are the codes a toggle stores in color; populateFields maps 1 to 5 to blue, prd,
   		// old, brd and grerd.
   		final int bluemain = 1;
   		final int rosamain = 2;
   		final int naranmain = 3;
   		final int yellowmain = 4;
   		final int verdemain = 5;
   		if(checkb.isChecked()){
   			timep.setVisibility(View.VISIBLE);
   		} else {
   			
   			timep.setVisibility(View.GONE);
   		}
   		
   		// Each case accepts three forms of one colour (a colour resource id, a string resource id
   		// or the 1 to 5 code), so a note saved in any of these forms checks the matching toggle.
   		if(color == R.color.blue || color == R.string.daidalos_confirm_select_file || color ==bluemain){
   			toggleaz.setChecked(true);
   			toggleor.setChecked(false);
   			togglepi.setChecked(false);
   			toggleye.setChecked(false);
   			togglegre.setChecked(false);
   			
   		} else if(color == R.color.old || color == R.string.erd_rate_now || color ==naranmain){
   			toggleaz.setChecked(false);
   			toggleor.setChecked(true);
   			togglepi.setChecked(false);
   			toggleye.setChecked(false);
   			togglegre.setChecked(false);
   		
   			
   		} else if(color == R.color.prd || color == R.string.ga_trackingId || color ==rosamain){
   			toggleaz.setChecked(false);
   			toggleor.setChecked(false);
   			togglepi.setChecked(true);
   			toggleye.setChecked(false);
   			togglegre.setChecked(false);
   			
   		} else if(color == R.color.brd || color == R.string.daidalos_confirm_select_folder || color ==yellowmain){
   			toggleaz.setChecked(false);
   			toggleor.setChecked(false);
   			togglepi.setChecked(false);
   			toggleye.setChecked(true);
   			togglegre.setChecked(false);
   			
   		} else if(color == R.color.grerd || color == R.string.customize || color ==verdemain){
   			toggleaz.setChecked(false);
   			toggleor.setChecked(false);
   			togglepi.setChecked(false);
   			toggleye.setChecked(false);
   			togglegre.setChecked(true);
   			
   		} else {
   			toggleaz.setChecked(false);
   			toggleor.setChecked(false);
   			togglepi.setChecked(false);
   			toggleye.setChecked(false);
   			togglegre.setChecked(false);
   		}
		
		Button dialogButton = (Button) dialog.findViewById(R.id.buttonDial);
		ImageView view1 = (ImageView) dialog.findViewById(R.id.deleteBut);
		// The toggles act as one choice: checking one unchecks the other four and stores its code.
		// Unchecking a toggle leaves color unchanged, but then none is checked and the save button
		// refuses to save.
		toggleaz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(toggleaz.isChecked()){
						togglepi.setChecked(false);
						toggleor.setChecked(false);
						toggleye.setChecked(false);
						togglegre.setChecked(false);
						color = bluemain;
					}
			}
		});
		
		togglepi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(togglepi.isChecked()){
						toggleaz.setChecked(false);
						toggleor.setChecked(false);
						toggleye.setChecked(false);
						togglegre.setChecked(false);
						color = rosamain;
					}
			}
		});
		
		toggleor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(toggleor.isChecked()){
						togglepi.setChecked(false);
						toggleaz.setChecked(false);
						toggleye.setChecked(false);
						togglegre.setChecked(false);
						color = naranmain;
					}
			}
		});
		
		toggleye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(toggleye.isChecked()){
						togglepi.setChecked(false);
						toggleor.setChecked(false);
						toggleaz.setChecked(false);
						togglegre.setChecked(false);
						color = yellowmain;
					}
			}
		});
		togglegre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(togglegre.isChecked()){
						togglepi.setChecked(false);
						toggleor.setChecked(false);
						toggleaz.setChecked(false);
						toggleye.setChecked(false);
						color = verdemain;
					}
			}
		});
		
		
		
		// The time picker is visible only while the alarm box is checked.
		checkb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (checkb.isChecked()) {
					Log.e("wat", "Check");
					timep.setVisibility(View.VISIBLE);
				} else {
					timep.setVisibility(View.GONE);
				}
			}
		});
		
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving needs one colour toggle checked; otherwise a toast asks for a colour and
				// the dialog stays open.
				if(!toggleaz.isChecked()&&!togglepi.isChecked()&&!toggleor.isChecked()&&!toggleye.isChecked()&&!togglegre.isChecked()){
					Toast.makeText(getApplicationContext(),"Você tem que selecionar a cor",
						       Toast.LENGTH_SHORT).show();
				} else {
					body=editt.getText().toString();
					String alarma = "none";
					if(checkb.isChecked()){
						// Hour and minute are stored without padding, so 9:05 becomes "9:5", which
						// the prefill code splits on the colon.
						alarma = Integer.toString(timep.getCurrentHour())+":"+Integer.toString(timep.getCurrentMinute());
					}
					
					for(int j =0; j<arrayDate.size();j++){
						Date date = arrayDate.get(j);
						
						// Date getters give a 0-based month and years since 1900: 5 March 2016
						// gives mesuno 2, yearuno 2016 and diauno 5.
						mesuno=date.getMonth();
						yearuno = date.getYear()+1900;
						String tipo = "normal";
						// 2014 is stored as year 0; populateFields and refreshTexto map it back.
						if(yearuno == 2014){
							yearuno=0;
						}
						diauno=date.getDate();
						// Updates that day's note if one exists, or creates it.
						saveState(diauno,mesuno,yearuno,body,color, alarma, tipo);
						AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
						 if(checkb.isChecked()){
						// The request code is the decimal digits of day, two-digit month and stored
						// year run together, for example day 5, month 2, year 2016 gives 5022016, and
						// day 5, month 2, stored year 0 gives 5020. The cancel branch below builds
						// the same number, so both refer to one alarm per date.
						String idNota = Integer.toString(diauno)+String.format("%02d", mesuno)+Integer.toString(yearuno);
						int numberId= Integer.parseInt(idNota);
						Calendar cal = Calendar.getInstance();
						
						int anno;
						// The alarm time needs the real year, so a stored 0 goes back to 2014.
						if(yearuno==0){
							anno =2014;
						} else {
							anno=yearuno;
						}
						cal.set(anno, mesuno, diauno, timep.getCurrentHour(), timep.getCurrentMinute(),00);
					  // The body travels as the "texto" extra; FLAG_UPDATE_CURRENT replaces the
					  // extras of a pending intent with the same request code, so saving again
					  // with the alarm on updates the text.
					  Intent i =  new Intent(getApplicationContext(), NotificationService.class);
					  i.putExtra("texto", body);
					  
					  // Only schedule alarms that are still in the future
					  if(Calendar.getInstance().getTimeInMillis() < cal.getTimeInMillis()){
						  Log.e("wat",Integer.toString(cal.get(Calendar.DAY_OF_MONTH))+"/"+Integer.toString(cal.get(Calendar.MONTH))+"/"+Integer.toString(cal.get(Calendar.YEAR))+"/"+Integer.toString(cal.get(Calendar.HOUR)) +"/"+Integer.toString(cal.get(Calendar.MINUTE)));
						    PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
					   am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
					  }
						 } else {
							 // With the alarm off, an equal pending intent is built with the same
							 // request code so AlarmManager.cancel removes any alarm set earlier
							 // for this day; extras do not affect that match.
							 String idNota = Integer.toString(diauno)+String.format("%02d", mesuno)+Integer.toString(yearuno);
				  				int numberId= Integer.parseInt(idNota);
							  Intent i =  new Intent(getApplicationContext(), NotificationService.class);
								PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
								am.cancel(pi);
						 }
						
					}
					
					// The dialog and the whole activity close once every selected day is written.
					dialog.cancel();
					
					finish();
				}
			}
		});
		dialog.show();
    	
    }
	
	/**
	 * Updates the note if fetchNote finds a row for the day, reusing its _id, and creates one only
	 * when none is found, so saving twice on a day updates rather than adds. fetchNote takes
	 * month, day and year in a different order than this method's parameters.
	 */
	void saveState(int day, int month, int year, String cuerpo, int color, String alarma, String tipo) {
		
  		Cursor notesCursor = mDbHelper.fetchNote(month, day, year);
  		startManagingCursor(notesCursor);
  		if(notesCursor.getCount()!=0){
  			final long mRowId = notesCursor.getLong(
	                notesCursor.getColumnIndexOrThrow("_id"));
  			mDbHelper.updateNote(mRowId, cuerpo, month, day, year,color, alarma, tipo);
  			Log.e("try", Long.toString(mRowId));
  		} else {
  			
  		mDbHelper.createNote(cuerpo, month, day, year,color,alarma,tipo);
  		
  		}
  		
  }
	
	/**
	 * Removes the note found for the day, and does nothing when there is none.
	 */
	void deleteNote(int day, int month, int year) {
		
  		Cursor notesCursor = mDbHelper.fetchNote(month, day, year);
  		startManagingCursor(notesCursor);
  		if(notesCursor.getCount()!=0){
  			final long mRowId = notesCursor.getLong(
	                notesCursor.getColumnIndexOrThrow("_id"));
  			mDbHelper.deleteNote(mRowId);
  		}
  		
  }
	
	/**
	 * Maps a 0-based month to its Portuguese name, so 0 gives "Janeiro" and 11 gives "Dezembro";
	 * any other value throws ArrayIndexOutOfBoundsException.
	 */
	String getMes(int mes){
		String[] meses = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};
		String mon = meses[mes];
		return mon;
	}
	
	/**
	 * Builds the background map. Selected days go in first as bluerep, then each note adds its
	 * colour except on selected days, which keep bluerep. A note on today's date uses a "today"
	 * drawable chosen by its colour instead, and a today note whose colour matches no case adds
	 * nothing.
	 */
	void populateFields(){
		final HashMap<Date, Integer> bdd = new HashMap<Date, Integer>();
		int color;
		 Cursor notesCursor = mDbHelper.fetchAllNotes();
  		 startManagingCursor(notesCursor);
  		Calendar cal = Calendar.getInstance();
  		 // One slot per row; a row that takes no branch below leaves its slot null.
  		 bodies = new String[notesCursor.getCount()];
  		 if(arrayDate!=null){
  		 for(int j =0; j<arrayDate.size();j++){
  			 final Date datec = arrayDate.get(j);
  		   bdd.put(datec,R.color.bluerep);
  		}
  		 }
  		 
  		 for(int i = 0; i < notesCursor.getCount(); i++){
  			notesCursor.moveToPosition(i);
  	   		int month = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("month"));
  	   		int day = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("day"));
  	   		color = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("color"));
  	   		String cuer = notesCursor.getString(notesCursor.getColumnIndexOrThrow("body"));	
  	   		int anno = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("year"));
  	   			// Stored year 0 means 2014.
  	   			if(anno==0){
  	   				anno = 2014;
  	   			}
  	   		   
  	   		
  	   	    // Setting only year, month and day keeps the current time of day in cal.
  	   	    cal.set(anno, month, day);
  	   		final Date date = cal.getTime();
  	   		Date currentDate = new Date(System.currentTimeMillis());
  	   		
  	   		String dateFacDB = DateFormat.format("yyyy.MM.dd", date).toString();
  	   		String dateFacDBCurrent = DateFormat.format("yyyy.MM.dd", currentDate).toString();
  	   		// dateb is the same object as date, so zeroing its time also changes the key put into
  	   		// bdd below.
  	   		Date dateb = date;
  	   		dateb.setHours(0);
  	    	dateb.setMinutes(0);
  	    	dateb.setSeconds(0);
  	   		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
 			String pruebab = format.format(dateb);
  	   		
  	   		// Today is recognised by comparing "yyyy.MM.dd" text, so the time of day does not
  	   		// matter.
  	   		if(!dateFacDB.equals(dateFacDBCurrent)){
  	   			// The selection test uses the "MM/dd/yyyy" text in arrayDateSt, so a selected day
  	   			// keeps bluerep whatever note it has.
  	   			if (!arrayDateSt.contains(pruebab)) {
  	   			bdd.put(date, color);
  	   			}
  	   			if(cuer!=null){
    	   			bodies[i] = cuer;
    	   			
    	   		} else {
    	   			bodies[i] = "";
    	   		} 
  	   		} else if(dateFacDB.equals(dateFacDBCurrent)&&(color == R.color.prd || color == R.string.ga_trackingId || color ==2)){
  	   			if (!arrayDateSt.contains(pruebab)) {
	   				bdd.put(date, R.drawable.rosatoday);
	   			}
	   			if(cuer!=null){
  	   			bodies[i] = cuer;
  	   			
  	   		} else {
  	   			bodies[i] = "";
  	   		}
  	   		} else if(dateFacDB.equals(dateFacDBCurrent)&&(color == R.color.blue || color == R.string.daidalos_confirm_select_file || color ==1)){
  	   			if (!arrayDateSt.contains(pruebab)) {
	   				bdd.put(date, R.drawable.bluetoday);
	   			}
  	   			if(cuer!=null){
  	   			bodies[i] = cuer;
  	   			
  	   		} else {
  	   			bodies[i] = "";
  	   		}
  	   		} else if(dateFacDB.equals(dateFacDBCurrent)&&(color == R.color.old || color == R.string.erd_rate_now || color ==3)){
  	   			if (!arrayDateSt.contains(pruebab)) {
	   				bdd.put(date, R.drawable.narantoday);
	   			}
  	   			if(cuer!=null){
  	   			bodies[i] = cuer;
  	   			
  	   		} else {
  	   			bodies[i] = "";
  	   		}
  	   		} else if(dateFacDB.equals(dateFacDBCurrent)&&(color == R.color.brd || color == R.string.daidalos_confirm_select_folder || color ==4)){
  	   			if (!arrayDateSt.contains(pruebab)) {
	   				bdd.put(date, R.drawable.greentoday);
	   			}
 	   			if(cuer!=null){
  	   			bodies[i] = cuer;
  	   			
  	   		} else {
  	   			bodies[i] = "";
  	   		}
  	   		} else if(dateFacDB.equals(dateFacDBCurrent)&&(color == R.color.grerd || color == R.string.customize || color ==5)){
  	   			if (!arrayDateSt.contains(pruebab)) {
	   				bdd.put(date, R.drawable.verdetoday);
	   			}
 	   			if(cuer!=null){
  	   			bodies[i] = cuer;
  	   			
  	   		} else {
  	   			bodies[i] = "";
  	   		}
  	   		} 
  		}
  		// Each call opens a new cursor, so it is closed here rather than kept until destroy.
  		stopManagingCursor(notesCursor);
  		notesCursor.close();
  		
  		// Caldroid takes Drawables. A note's colour code 1 to 5 shows as its colour; the other
  		// values are resource ids already. The old backgrounds are cleared first, because
  		// Caldroid ignores an empty map and would keep them.
  		final int[] codeColors = {R.color.blue, R.color.prd, R.color.old, R.color.brd, R.color.grerd};
  		HashMap<Date, Drawable> backgrounds = new HashMap<Date, Drawable>();
  		for (Date key : bdd.keySet()) {
  			int res = bdd.get(key);
  			// For example, res 3 becomes codeColors[2], that is R.color.old; values outside 1 to 5
  			// are passed to getDrawable unchanged.
  			if (res >= 1 && res <= 5) {
  				res = codeColors[res - 1];
  			}
  			backgrounds.put(key, getResources().getDrawable(res));
  		}
  		caldroidFragment.getBackgroundForDateTimeMap().clear();
  		caldroidFragment.setBackgroundDrawableForDates(backgrounds);
  		
	}
	
	/**
	 * Builds the text under the calendar for one day: the holiday or commemorative name, then the
	 * note body on a new line, with "[Anual]" before notes of type anual. The view is hidden when
	 * both are empty.
	 */
	void refreshTexto(Date date){
		 SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
		 int year = date.getYear()+1900;
		 // Notes for 2014 are stored with year 0, so the lookup must use 0 as well.
		 if(year==2014){
 			year = 0;
 		 }
  			
  		Cursor notesCursor = mDbHelper.fetchNote(date.getMonth(), date.getDate(), year);
        startManagingCursor(notesCursor); 
        String cadt = "";
        int month = date.getMonth();
		int day = date.getDate();
		// yeare counts years from 1900, so 115 is 2015 and 116 is 2016.
		int yeare = date.getYear();
		for(int j = 0; j < days7.length;j++){
			  if(month==months7[j]&&day==days7[j]&&yeare==116){
				  cadt = formatter.format(date)+": "+commemorativeNames2016[j];
					break; 
				  }
	  		}
		for(int j = 0; j < days4.length;j++){
			  if(month==months4[j]&&day==days4[j]&&yeare==115){
				  cadt = formatter.format(date)+": "+commemorativeNames2015[j];
					break; 
				  }
	  		}
		// The national loops run after the commemorative ones and overwrite cadt, so a day in both
		// lists shows the national name.
		for(int i = 0; i < days3.length; i++){
        	 if(month==months3[i]&&day==days3[i]&&yeare==115){
        		 cadt = formatter.format(date)+": "+nacionales2[i];
        			break; 
     		}
         }
        
           for(int i = 0; i < days5.length; i++){
         	 if(month==months5[i]&&day==days5[i]&&yeare==116){
         		cadt = formatter.format(date)+": "+nacionales3[i];
         			break; 
	      		}
         }
           // Without a holiday name the line starts with the formatted date; with one, the note
           // goes on the next line.
           if(notesCursor.getCount()!=0){
        	   String cadena = notesCursor.getString(
 	                notesCursor.getColumnIndexOrThrow("body"));
             	if(cadt.equals("")){
             		if(notesCursor.getString(
 	                notesCursor.getColumnIndexOrThrow("tipo")).equals("anual")){
             		cadt= formatter.format(date)+": [Anual] "+cadena;
             		} else {
             			 cadt= formatter.format(date)+": "+cadena;
             		}
             	} else {
             		if(notesCursor.getString(
  	                notesCursor.getColumnIndexOrThrow("tipo")).equals("anual")){
              		cadt = cadt + "\n"+"[Anual] "+cadena;
              		} else {
              			 cadt = cadt + "\n"+cadena;
              		}
             	}
  			  }
           stopManagingCursor(notesCursor);
           notesCursor.close();
        if(!cadt.equals("")){
        	text.setVisibility(View.VISIBLE);
        text.setText(cadt);
        } else {
        	text.setVisibility(View.GONE);
        }
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rep, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	   
	        case R.id.action_settings:
	        	
	        	// Saving needs at least one selected day; other menu items are consumed with no
	        	// action.
	        	if(arrayDate.size()>0){
	        	saveForMultiple();
	        	} else {
	        		Toast.makeText(getApplicationContext(),"Você não selecionou um dia",
						       Toast.LENGTH_SHORT).show();
	        	}
	          
	            return true;
	       
	        default:
	            return true;
	    }
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        mDbHelper.close();
    }

    /**
     * Save current states of the Caldroid here
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the key that onCreate restores from.
        if (caldroidFragment != null) {
            caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }

        if (dialogCaldroidFragment != null) {
            dialogCaldroidFragment.saveStatesToKey(outState,
                    "DIALOG_CALDROID_SAVED_STATE");
        }
    }


}
