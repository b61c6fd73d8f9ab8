/*
 * Saves slideshow settings (sliding time, sliding effect, a music URI and a temporary music URI)
 * in one private SharedPreferences file, and shows dialogs for viewing and changing them. The
 * static getters and setters take the Context as an argument. The instance methods setSpeed,
 * setEffect and getDpWidthAndDpHeight use the static context stored by getInstance, so getInstance
 * must be called with a live Context before them. The speed and effect dialogs check the stored
 * choice when they open. Clicking an option writes its index back through the matching setter and
 * then closes the dialog through the shared static dialogBox field.
 */
package com.dordanor.newslideshow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

public class Utility {
    /**
     * Shared by all callers. Each getInstance call replaces it, so the instance methods always use
     * the Context passed most recently.
     */
    static Context context;
    /**
     * Created once when the class loads, and getInstance hands back this same object on every
     * call.
     */
    private static Utility instance = new Utility();
    /**
     * Holds the dialog most recently created by setSpeed or setEffect. The click listeners read it
     * only when clicked, after create has assigned it.
     */
    static AlertDialog dialogBox;
    // Stores the context used by the dialog and display helpers.
    public static Utility getInstance(Context ctx){
        context = ctx;
        return instance;
    }

    /**
     * Writes the value under the key "slidingTime". commit writes synchronously and returns a
     * success flag, which is ignored here. Because putInt takes an int, a null Integer is
     * auto-unboxed and throws NullPointerException.
     */
    public static void setSlidingTime(Context context, Integer slidingTime)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("MySlideShowPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("slidingTime", slidingTime);
        editor.commit();
    }

    /**
     * Returns 0 when the key has never been written. For example, on a fresh install setSpeed
     * checks rbSpeed0, not rbSpeed4 from its default branch.
     */
    public static Integer getSlidingTime(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("MySlideShowPreferences",Context.MODE_PRIVATE);
        Integer slidingTime = prefs.getInt("slidingTime", 0);
        return slidingTime;
    }

    /**
     * Same pattern as setSlidingTime, under the key "slidingEffect". A null Integer also fails on
     * unboxing here.
     */
    public static void setSlidingEffect(Context context, Integer slidingEffect)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("MySlideShowPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("slidingEffect", slidingEffect);
        editor.commit();
    }

    /**
     * Returns 0 if nothing is stored, so a first setEffect dialog checks rbEffect0.
     */
    public static Integer getSlidingEffect(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("MySlideShowPreferences",Context.MODE_PRIVATE);
        Integer slidingEffect = prefs.getInt("slidingEffect", 0);
        return slidingEffect;
    }

    /**
     * Stores the music URI as plain text in the same preferences file as the numeric settings.
     */
    public static void setSlidingMusic(Context context, String uriSound)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("MySlideShowPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("slidingMusic", uriSound);
        editor.commit();
    }

    /**
     * Returns "" when no music has been saved, so callers get an empty string, not null, for the
     * unset case.
     */
    public static String getSlidingMusic(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("MySlideShowPreferences",Context.MODE_PRIVATE);
        String uriSound = prefs.getString("slidingMusic", "");
        return uriSound;
    }

    /**
     * Uses its own key, "tempSlidingMusic", so writing it leaves the value under "slidingMusic"
     * unchanged.
     */
    public static void setTempSlidingMusic(Context context, String uriSound)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("MySlideShowPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("tempSlidingMusic", uriSound);
        editor.commit();
    }

    /**
     * Reads back only the "tempSlidingMusic" key and falls back to "" when it is absent.
     */
    public static String getTempSlidingMusic(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("MySlideShowPreferences",Context.MODE_PRIVATE);
        String uriSound = prefs.getString("tempSlidingMusic", "");
        return uriSound;
    }

    /**
     * The title is set on the builder and the message on the built dialog. No buttons are added,
     * so the dialog closes only through the default cancel behaviour, such as back or an outside
     * touch.
     */
    public static void showAlertDialog(Context context, String title, String body)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        AlertDialog alertDialog = builder.create();
        alertDialog.setMessage(body);
        alertDialog.show();
    }

    /**
     * Opens a single-choice dialog for speed indexes 0 through 9, taken from the sliding_speed
     * layout.
     */
    public void setSpeed()
    {
        // Inflated with no parent, because the builder places the view inside the dialog itself.
        View myCustomBody = LayoutInflater.from(context).inflate(R.layout.sliding_speed, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(myCustomBody);

        // Each lookup expects that id in sliding_speed. If an id is absent, the later setChecked
        // or setOnClickListener call on null throws.
        RadioButton rbSpeed0 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed0);
        RadioButton rbSpeed1 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed1);
        RadioButton rbSpeed2 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed2);
        RadioButton rbSpeed3 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed3);
        RadioButton rbSpeed4 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed4);
        RadioButton rbSpeed5 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed5);
        RadioButton rbSpeed6 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed6);
        RadioButton rbSpeed7 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed7);
        RadioButton rbSpeed8 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed8);
        RadioButton rbSpeed9 = (RadioButton) myCustomBody.findViewById(R.id.rbSpeed9);



        // Turns the stored index into the checked button. Any value outside 0..9 falls to the
        // default branch: a stored 12 or -1 shows rbSpeed4 as checked, and the stored value stays
        // unchanged until an option is clicked.
        int currSpeed = getSlidingTime(context);
        switch (currSpeed)
        {
            case 0:
                rbSpeed0.setChecked(true);
                break;
            case 1:
                rbSpeed1.setChecked(true);
                break;
            case 2:
                rbSpeed2.setChecked(true);
                break;
            case 3:
                rbSpeed3.setChecked(true);
                break;
            case 4:
                rbSpeed4.setChecked(true);
                break;
            case 5:
                rbSpeed5.setChecked(true);
                break;
            case 6:
                rbSpeed6.setChecked(true);
                break;
            case 7:
                rbSpeed7.setChecked(true);
                break;
            case 8:
                rbSpeed8.setChecked(true);
                break;
            case 9:
                rbSpeed9.setChecked(true);
                break;
            default:
                rbSpeed4.setChecked(true);
                break;
        }

        // Each listener saves its own fixed index and closes the dialog. Clicking rbSpeed0 stores
        // 0 even if 0 was already selected, and the dialog still closes.
        rbSpeed0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingTime(context, 0);
                dialogBox.dismiss();
            }
        });

        rbSpeed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingTime(context, 1);
                dialogBox.dismiss();
            }
        });

        rbSpeed2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingTime(context, 2);
                dialogBox.dismiss();
            }
        });

        rbSpeed3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores index 3, as the other listeners store their own numbers. The speed a
                // given index produces is decided wherever getSlidingTime is read.
                setSlidingTime(context,3);
                dialogBox.dismiss();
            }
        });

        rbSpeed4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingTime(context, 4);
                dialogBox.dismiss();
            }
        });

        rbSpeed5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingTime(context,5);
                dialogBox.dismiss();
            }
        });

        rbSpeed6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingTime(context, 6);
                dialogBox.dismiss();
            }
        });

        rbSpeed7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingTime(context, 7);
                dialogBox.dismiss();
            }
        });

        rbSpeed8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingTime(context, 8);
                dialogBox.dismiss();
            }
        });

        rbSpeed9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingTime(context, 9);
                dialogBox.dismiss();
            }
        });

        // dialogBox is assigned before show, so no click can reach a listener while the field is
        // still unassigned for this dialog. The listeners dismiss whatever dialogBox refers to at
        // the moment of the click.
        dialogBox = builder.create();
        dialogBox.show();
    }

    /**
     * Works like setSpeed but offers effect indexes 0 through 14 from the sliding_effect layout,
     * and stores the choice with setSlidingEffect.
     */
    public void setEffect()
    {
        // Inflated without a parent for the same reason as in setSpeed. The layout must contain
        // all fifteen rbEffect ids used below.
        View myCustomBody = LayoutInflater.from(context).inflate(R.layout.sliding_effect, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(myCustomBody);

        RadioButton rbEffect0 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect0);
        RadioButton rbEffect1 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect1);
        RadioButton rbEffect2 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect2);
        RadioButton rbEffect3 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect3);
        RadioButton rbEffect4 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect4);
        RadioButton rbEffect5 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect5);
        RadioButton rbEffect6 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect6);
        RadioButton rbEffect7 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect7);
        RadioButton rbEffect8 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect8);
        RadioButton rbEffect9 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect9);
        RadioButton rbEffect10 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect10);
        RadioButton rbEffect11 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect11);
        RadioButton rbEffect12 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect12);
        RadioButton rbEffect13 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect13);
        RadioButton rbEffect14 = (RadioButton) myCustomBody.findViewById(R.id.rbEffect14);




        // Values outside 0..14 check rbEffect3, not the first option. For example, a stored 20
        // opens with rbEffect3 checked, while an unset key (read as 0) opens with rbEffect0
        // checked.
        int currEffect = getSlidingEffect(context);
        switch (currEffect)
        {
            case 0:
                rbEffect0.setChecked(true);
                break;
            case 1:
                rbEffect1.setChecked(true);
                break;
            case 2:
                rbEffect2.setChecked(true);
                break;
            case 3:
                rbEffect3.setChecked(true);
                break;
            case 4:
                rbEffect4.setChecked(true);
                break;
            case 5:
                rbEffect5.setChecked(true);
                break;
            case 6:
                rbEffect6.setChecked(true);
                break;
            case 7:
                rbEffect7.setChecked(true);
                break;
            case 8:
                rbEffect8.setChecked(true);
                break;
            case 9:
                rbEffect9.setChecked(true);
                break;
            case 10:
                rbEffect10.setChecked(true);
                break;
            case 11:
                rbEffect11.setChecked(true);
                break;
            case 12:
                rbEffect12.setChecked(true);
                break;
            case 13:
                rbEffect13.setChecked(true);
                break;
            case 14:
                rbEffect14.setChecked(true);
                break;
            default:
                rbEffect3.setChecked(true);
                break;
        }

        // Each effect listener writes its fixed index, from 0 to 14, and dismisses through the
        // shared dialogBox field.
        rbEffect0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 0);
                dialogBox.dismiss();
            }
        });

        rbEffect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 1);
                dialogBox.dismiss();
            }
        });

        rbEffect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 2);
                dialogBox.dismiss();
            }
        });

        rbEffect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking rbEffect3 stores 3, the same index the default branch above pre-selects
                // for out-of-range values.
                setSlidingEffect(context,3);
                dialogBox.dismiss();
            }
        });

        rbEffect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 4);
                dialogBox.dismiss();
            }
        });

        rbEffect5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context,5);
                dialogBox.dismiss();
            }
        });

        rbEffect6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 6);
                dialogBox.dismiss();
            }
        });

        rbEffect7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 7);
                dialogBox.dismiss();
            }
        });

        rbEffect8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 8);
                dialogBox.dismiss();
            }
        });

        rbEffect9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 9);
                dialogBox.dismiss();
            }
        });

        // From here the two-digit indexes 10 to 14 follow, so the stored effect value can exceed
        // the 0..9 range used for speed.
        rbEffect10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 10);
                dialogBox.dismiss();
            }
        });

        rbEffect11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 11);
                dialogBox.dismiss();
            }
        });

        rbEffect12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 12);
                dialogBox.dismiss();
            }
        });

        rbEffect13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 13);
                dialogBox.dismiss();
            }
        });

        rbEffect14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlidingEffect(context, 14);
                dialogBox.dismiss();
            }
        });

        // Replaces any reference left in dialogBox by an earlier setSpeed or setEffect call before
        // showing the effect dialog.
        dialogBox = builder.create();
        dialogBox.show();
    }

    /**
     * Converts the screen size from pixels to density-independent pixels by dividing each
     * dimension by displayMetrics.density. For example, 1080 by 1920 pixels at density 3.0 gives
     * "Device dpWidth and dpHeight ==>360.0 , 640.0", with width before height.
     */
    public String getDpWidthAndDpHeight() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Float division keeps fractions, so 720 pixels at density 1.5 gives 480.0, and a
        // fractional density can produce values such as 411.42856.
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // Only builds and returns the text. Nothing is logged or shown here, and the floats keep
        // Java's default decimal formatting.
        String temp = "Device dpWidth and dpHeight ==>" + dpWidth + " , " + dpHeight;
        return temp;
    }
}
