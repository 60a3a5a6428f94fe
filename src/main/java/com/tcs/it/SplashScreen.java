/*
 * Shows an animated splash, then routes by saved login state: a "login" value of 1 in the "PREF"
 * preferences opens NavigationMenu with a "type" extra, and anything else opens LoginActivity.
 * Routing runs when the library calls animationsFinished, or at once on a touch through jump. The
 * active flag is cleared in onPause and set in onResume, so a late animation callback cannot route
 * after the screen is left. onPause also finishes the activity, so leaving the splash ends it.
 */
package com.tcs.it;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.daimajia.androidanimations.library.Techniques;
import com.tcs.it.loginprocess.LoginActivity;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public class SplashScreen extends AwesomeSplash {
    private boolean active =true;

  @Override
  public void initSplash(ConfigSplash configSplash) {

    //Customize Circular Reveal
    configSplash.setBackgroundColor(R.color.white);
    configSplash.setAnimCircularRevealDuration(500); //int ms
    configSplash.setRevealFlagX(4);
    configSplash.setRevealFlagY(2);

    //Customize Logo
    configSplash.setLogoSplash(R.drawable.logo2);
    configSplash.setAnimLogoSplashDuration(500); //int ms
    configSplash.setAnimLogoSplashTechnique(Techniques.FadeInUp);


    //Customize Path
    configSplash.setOriginalHeight(500);
    configSplash.setOriginalWidth(500);
    configSplash.setAnimPathStrokeDrawingDuration(500);
    configSplash.setPathSplashStrokeSize(2);
    configSplash.setPathSplashStrokeColor(R.color.filler);
    configSplash.setAnimPathFillingDuration(500);
    configSplash.setPathSplashFillColor(R.color.filler); //path object filling color

    }


    @Override
    public void onPause() {
        super.onPause();
        // Cleared before finish, so if animationsFinished fires after this it starts no screen.
        active=false;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        active=true;
    }

    private void jump() {

        // A touch after finishing has begun does nothing, so repeated taps do not start the next
        // screen twice.
        if (isFinishing())
            return;

        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Only the exact value 1 counts as logged in; a missing key reads as 0 and leads to the
        // login screen.
        if (Var.share.getInt("login", 0) == 1)
        {
            String type = Var.share.getString("type", "s");
            // Any stored type other than "e" in any letter case, including a missing key, is
            // passed on as "s".
            if (type.equalsIgnoreCase("e"))
            {
                Intent intent = new Intent(SplashScreen.this,
                        NavigationMenu.class);
                intent.putExtra("type","e");
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the next
                // screen cannot return to the splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
            else
            {
                Intent intent = new Intent(SplashScreen.this,
                        NavigationMenu.class);
                intent.putExtra("type", "s");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
        else
        {
            Intent intent = new Intent(SplashScreen.this,
                    LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch skips the rest of the animation and routes at once; returning true consumes
        // the event.
        jump();
        return true;
    }

    @Override
    public void animationsFinished() {
        // Same routing as jump, but guarded by active rather than isFinishing, so it runs only
        // while the splash is resumed.
        if (active) {
            Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
            if (Var.share.getInt("login", 0) == 1)
            {
                String type = Var.share.getString("type", "s");
                if (type.equalsIgnoreCase("e"))
                {
                    Intent intent = new Intent(SplashScreen.this,
                            NavigationMenu.class);
                    intent.putExtra("type","e");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    Intent intent = new Intent(SplashScreen.this,
                            NavigationMenu.class);
                    intent.putExtra("type", "s");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
            else
            {
                Intent intent = new Intent(SplashScreen.this,
                        LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }
}
