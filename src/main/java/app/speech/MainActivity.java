package app.speech;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * The start: shows the game screen in the fragment container and hands permission answers to the
 * fragments' registrations.
 */
public class MainActivity extends Activity {
    public FragmentManager fragmentManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager = new FragmentManager(this);
        fragmentManager.replace(R.id.fragmentContainer, new GameFragment());
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        fragmentManager.onRequestPermissionsResult(requestCode, grantResults);
    }
}
