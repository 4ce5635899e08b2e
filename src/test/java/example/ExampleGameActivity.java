package example;

import android.app.Activity;
import android.os.Bundle;

import com.tortanix.connect.CocosWrapper;

/**
 * The game's part of the start: its activity hands itself to the SDK, in debug mode.
 */
public class ExampleGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CocosWrapper.init(this, true);
    }
}
