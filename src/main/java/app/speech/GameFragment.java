/*
 * Runs one round of a word chain game against the device. onAttach() prepares the context, the
 * SQLite word database and text-to-speech. onViewCreated() wires the views and starts the round
 * timer. Each typed or spoken answer goes through checkAnswer(), which looks it up in a table
 * named by its first letter and passes a match to acceptWord(). acceptWord() updates score and
 * bonus, then calls nextWord() to draw the device's reply. When bonus passes level, or no unused
 * reply turns up, showResult() saves score, record and victory and swaps in ResultFragment.
 */
package app.speech;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.OnPreAttachedListener;
import androidx.fragment.app.RegistryProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.database.DatabaseHelper;
import quiz.Country;
import quiz.CountryAdapter;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;


public class GameFragment extends Fragment {

    /**
     * Twelve drawables; onViewCreated() indexes this with Random.nextInt(length), so each of
     * indices 0 to 11 is equally likely and the index never leaves the array.
     */
    public static final int[] backgroundImages = {
            R.drawable.background_0,
            R.drawable.background_1,
            R.drawable.background_2,
            R.drawable.background_3,
            R.drawable.background_4,
            R.drawable.background_5,
            R.drawable.background_6,
            R.drawable.background_7,
            R.drawable.background_8,
            R.drawable.background_9,
            R.drawable.background_10,
            R.drawable.background_11
    };

    /**
     * Dismissed by showResult() when set, so no dialog stays open over the result screen; it is
     * not assigned in this class.
     */
    public AlertDialog backSlotDialog;
    public SharedPreferences preferences;
    public TextToSpeech textToSpeech;
    public SpeechRecognizer speechRecognizer;
    public Intent recognizerIntent;
    public CountryAdapter wordAdapter;
    public DatabaseHelper wordDatabase;
    public RoundTimer countdownTimer;
    public TextInputEditText answerInput;
    public TextInputLayout answerLayout;
    public TextView scoreView;
    public TextView statusView;
    public ImageView soundButton;
    public ImageView backgroundView;
    public RecyclerView historyList;
    public MediaPlayer soundEffect;
    public Country currentWord;
    public Context context;
    /**
     * Read in onViewCreated() with a default of 2. nextWord() ends the round as a win once bonus
     * exceeds it, and every win stores twice this value, so the next round needs a higher bonus.
     */
    public int level;
    /**
     * score grows by bonus on each accepted word, and streak counts accepted words since bonus
     * last doubled; acceptWord() shows how the three interact.
     */
    public int score = 0;
    public int bonus = 1;
    public int streak = 0;
    /**
     * Tracks which sound icon soundButton shows; nextWord() switches it back to true and the
     * volume-up icon whenever it is false.
     */
    public boolean speaking = true;
    public boolean listening = false;
    /**
     * Holds the name of every word passed to addToHistory(), whether drawn by nextWord() or
     * accepted from the player, so the same name cannot be used twice in a round.
     */
    public final ArrayList usedWords = new ArrayList<>();

    public final ButtonClickListener micClickListener = new ButtonClickListener(this, 0);
    public final CheckRestartClickListener checkClickListener = new CheckRestartClickListener(4, this);
    public final ButtonClickListener backSlotClickListener = new ButtonClickListener(this, 1);
    public final ResultLauncher permissionLauncher;

    /**
     * Registers the permission request launcher while the fragment is still being constructed; the
     * request's result goes to PermissionResultHandler.
     */
    public GameFragment() {
        super(R.layout.fragment_game);
        RequestPermission contract = new RequestPermission();
        PermissionResultHandler callback = new PermissionResultHandler(this);
        RegistryProvider registryProvider = new RegistryProvider(this);
        // The result launcher has to be registered before the fragment is created
        if (mState > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference launcherReference = new AtomicReference<>();
        OnPreAttachedListener registration = new OnPreAttachedListener(this, registryProvider, launcherReference, contract, callback);
        // The registration runs at once when mState is zero or more; otherwise it waits in
        // mOnPreAttachedListeners, which runs it just before the fragment attaches.
        if (mState >= 0) {
            registration.onPreAttached();
        } else {
            mOnPreAttachedListeners.add(registration);
        }
        // The launcher reads launcherReference, which the registration fills, so it works only
        // after the registration has run.
        permissionLauncher = new ResultLauncher(this, launcherReference, contract, 2);
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        
        // Shown at most once per install: the flag defaults to true and is set to false right
        // after the dialog is shown.
        if (preferences.getBoolean("firstRun", true)) {
            // The timer is stopped so the round does not run down while the player reads the
            // dialog.
            countdownTimer.cancel();
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
            dialogBuilder.setTitle(getString(R.string.firstRun_title));
            AlertController.AlertParams dialogParams = dialogBuilder.P;
            dialogParams.mMessage = getString(R.string.firstRun_description);
            dialogParams.mPositiveButtonText = getString(R.string.firstRun_prompt);
            dialogParams.mPositiveButtonListener = new DialogClickListener(0, this);
            dialogBuilder.create().show();
            preferences.edit().putBoolean("firstRun", false).apply();
        }

        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(answerInput, 0);
        // Created here and started in acceptWord(). Both onDestroy() and onPause() release it.
        soundEffect = MediaPlayer.create(context, R.raw.accepted);
    }

    @Override
    public final void onViewCreated() {
        View v = this.mView;
        // ResultFragment reads score, record and victory from this same "preferences" file.
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        level = preferences.getInt("level", 2);
        answerInput = v.findViewById(R.id.answerInput);
        scoreView = v.findViewById(R.id.scoreText);
        statusView = v.findViewById(R.id.statusText);
        soundButton = v.findViewById(R.id.soundButton);
        backgroundView = v.findViewById(R.id.background);
        answerLayout = v.findViewById(R.id.answerLayout);
        historyList = v.findViewById(R.id.historyList);

        // The adapter's items list is the visible history; addToHistory() appends to it directly
        // and tells the RecyclerView.
        wordAdapter = new CountryAdapter(new PermissionResultHandler(this));
        historyList.setAdapter(wordAdapter);
        historyList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        soundButton.setOnClickListener(backSlotClickListener);
        answerLayout.setEndIconOnClickListener(micClickListener);
        answerInput.addTextChangedListener(new AnswerWatcher(2, this));
        answerInput.setOnEditorActionListener(new EditorActionListener(this));
        answerLayout.findViewById(R.id.checkButton).setOnClickListener(checkClickListener);

        // The timer also restarts in nextWord() after each reply, so every turn gets a fresh
        // countdown.
        countdownTimer = new RoundTimer(this);
        countdownTimer.start();
        backgroundView.setImageResource(backgroundImages[new Random().nextInt(backgroundImages.length)]);
    }

    public final void nextWord(Country lastWord) {
        // With the default level 2, bonus goes 1, 2, 4, so the round is won on the first
        // nextWord() call after bonus reaches 4.
        if (bonus > level) {
            preferences.edit()
                    .putInt("level", level * 2)
                    .apply();
            showResult(true);
            return;
        }

        int attempts = 0;

        do {
            // Random word from the table of the letter the last word ends with
            char initial = lastWord.getInitial();
            // The table name is the single letter from getInitial(), so each letter needs its own
            // table; RANDOM() with LIMIT 1 returns one random row.
            String query = "SELECT * FROM " + initial + " ORDER BY RANDOM() LIMIT 1";
            Cursor cursor = wordDatabase.database.rawQuery(query, null);
            cursor.moveToFirst();
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            Country word = new Country(name, id);
            cursor.close();
            currentWord = word;

            // Draws repeat until the word is not in usedWords. More than ten draws counts as a win,
            // doubles the stored level and ends the drawing.
            if (++attempts > 10) {
                preferences.edit()
                        .putInt("level", level * 2)
                        .apply();
                showResult(true);
                return;
            }
        } while (usedWords.contains(currentWord.name));

        // Each reply takes the opposite alignment of the word it answers, so the history
        // alternates sides.
        currentWord.leftAligned = !lastWord.leftAligned;
        addToHistory(currentWord);

        // The inner branch always takes the else path here, so a muted state turns back to
        // speaking with the volume-up icon.
        if (!speaking) {
            if (speaking) {
                soundButton.setImageResource(R.drawable.ic_volume_off_60x52);
            } else {
                soundButton.setImageResource(R.drawable.ic_volume_up_60x52);
            }
            speaking = !speaking;
        }

        // The reply is spoken only when the previous word's leftAligned is true; QUEUE_FLUSH drops
        // any speech still queued.
        if (lastWord.leftAligned) {
            textToSpeech.speak(currentWord.name, TextToSpeech.QUEUE_FLUSH, null, null);
        }

        countdownTimer.start();
    }

    /**
     * Validates the typed answer, checks that it starts with the letter currentWord asks for, and
     * then tries three lookups in turn: an exact match in the letter table, a country name, and a
     * one-letter-off match. Every failure shows a snackbar and leaves the input as it was.
     */
    public final void checkAnswer() {
        Editable answerText = answerInput.getText();
        
        String processedAnswer;
        String firstLetter;

        if (answerText != null) {
            String trimmed = answerText.toString().trim();

            if (!trimmed.isEmpty()) {
                firstLetter = trimmed.substring(0, 1);
                char firstChar = Character.toLowerCase(firstLetter.charAt(0));
                char lastChar = trimmed.charAt(trimmed.length() - 1);

                // A first letter outside а-я, these first letters, or a hyphen at either end, are
                // rejected before the first character is ever used as a table name.
                if (firstChar < 'а' || firstChar > 'я' || firstChar == 'ё' || firstChar == 'ë' || firstChar == 'ъ' ||
                        firstChar == 'ы' || firstChar == 'ь' || firstChar == '-' || lastChar == '-') {
                    processedAnswer = null;
                } else {
                    // Only the first letter is upper-cased and the rest is kept, so "  омск "
                    // becomes "Омск"; the lookups compare against this form.
                    processedAnswer = firstLetter.toUpperCase() + trimmed.substring(1);
                }
            } else {
                processedAnswer = null;
            }
        } else {
            processedAnswer = null;
        }

        if (processedAnswer == null) {
            showSnackbar(getString(R.string.badAnswer_description));
            return;
        }

        char answerInitial = processedAnswer.charAt(0);

        // currentWord is null before the first reply is drawn, so the first answer of a round may
        // start with any accepted letter.
        if (currentWord != null) {
            char initial = currentWord.getInitial();

            if (answerInitial != initial) {
                showSnackbar(getString(R.string.wrongLetter_description, initial));
                return;
            }
        }

        // The name is bound as a parameter; only the table name comes from the answer, and the
        // letter check above limits it to one Cyrillic letter.
        String wordQuery = "SELECT * FROM " + answerInitial + " WHERE name = ?";
        Cursor wordCursor = wordDatabase.database.rawQuery(wordQuery, new String[]{processedAnswer});
        Country foundCountry;
        if (!wordCursor.moveToFirst()) {
            foundCountry = null;
        } else {
            int id = wordCursor.getInt(0);
            String name = wordCursor.getString(1);
            foundCountry = new Country(name, id);
        }
        wordCursor.close();

        // A name found in the country table is not accepted; the player sees its description
        // instead.
        if (foundCountry == null) {
            String descriptionQuery = "SELECT description FROM country WHERE name = ?";
            Cursor descriptionCursor = wordDatabase.database.rawQuery(descriptionQuery, new String[]{processedAnswer});
            String description;
            if (!descriptionCursor.moveToFirst()) {
                description = null;
            } else {
                description = descriptionCursor.getString(0);
            }
            descriptionCursor.close();

            // For "Омск" the query tries the exact name plus "О_ск", "Ом_к" and "Омс_". In LIKE,
            // "_" matches exactly one character, so only names of the same length that differ in
            // one position after the first can match. The first row returned wins.
            if (description == null) {
                // Accept a word that differs from the answer in one letter after the first
                StringBuilder similarQuery = new StringBuilder("SELECT * FROM " + answerInitial + " WHERE name = ?");
                ArrayList<String> similarArgs = new ArrayList<>();
                similarArgs.add(processedAnswer);
                char[] letters = processedAnswer.toCharArray();
                int length = processedAnswer.length();
                for (int i = 1; i < length; i++) {
                    char[] variant = letters.clone();
                    variant[i] = '_';
                    similarQuery.append(" OR name LIKE ?");
                    similarArgs.add(new String(variant));
                }
                Cursor similarCursor = wordDatabase.database.rawQuery(similarQuery.toString(),
                        similarArgs.toArray(new String[0]));
                Country found = null;
                if (similarCursor.moveToFirst()) {
                    int id = similarCursor.getInt(0);
                    String name = similarCursor.getString(1);
                    found = new Country(name, id);
                }
                similarCursor.close();

                if (found == null) {
                    showSnackbar(getString(R.string.noSuchCity_description));
                } else {
                    // The stored spelling is accepted, so history and usedWords hold the database
                    // name rather than what was typed.
                    acceptWord(found);
                }
            } else {
                showSnackbar(getString(R.string.country_description, processedAnswer, description));
            }
        } else {
            acceptWord(foundCountry);
        }
    }

    public final void acceptWord(Country word) {
        if (usedWords.contains(word.name)) {
            showSnackbar(getString(R.string.alreadyNamed_description, word.name));
        } else {
            answerInput.setText("");
            addToHistory(word);

            // Starting from bonus 1 and streak 0, accepted words add 1, 1, then 2 (bonus doubles
            // as streak 2 passes it), 2, 2, then 4. The check runs before streak is incremented.
            if (bonus < streak) {
                bonus *= 2;
                streak = 0;
            }

            score += bonus;
            ++streak;
            scoreView.setText(String.valueOf(score));
            // nextWord() runs before the sound starts, so the sound also plays on the word that
            // ends the round.
            nextWord(word);
            soundEffect.start();
        }
    }

    /**
     * Must run before startListening(), which uses both speechRecognizer and recognizerIntent;
     * recognition asks for Russian and reports to SpeechResultsListener.
     */
    public final void initRecognizer() {
        recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "ru-RU");
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        speechRecognizer.setRecognitionListener(new SpeechResultsListener(this));
    }

    /**
     * The record only moves up. score and victory are written on every call so ResultFragment
     * always shows the round that just ended.
     */
    public final void showResult(boolean isVictory) {
        if (backSlotDialog != null) {
            backSlotDialog.dismiss();
        }

        if (score > preferences.getInt("record", 0)) {
            preferences.edit().putInt("record", score).apply();
        }

        preferences.edit().putInt("score", score).apply();
        preferences.edit().putBoolean("victory", isVictory).apply();

        FragmentManager fragmentManager = getParentFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        // Replaces whatever fills fragmentContainer with a new ResultFragment, which reads the
        // values written above.
        transaction.doAddOp(R.id.fragmentContainer, transaction.createFragment(ResultFragment.class), null, BackStackRecord.OP_REPLACE);

        transaction.commitInternal(true);
    }

    /**
     * Appends to the adapter's list, notifies the RecyclerView of the new size, scrolls to the
     * last entry and marks the name as used.
     */
    public final void addToHistory(Country word) {
        wordAdapter.items.add(word);
        wordAdapter.recyclerView.onItemsAdded(wordAdapter.items.size());
        historyList.scrollToPosition(wordAdapter.items.size() - 1);
        usedWords.add(word.name);
    }

    /**
     * Finds a parent view to host a long snackbar anchored above the answer field, then hands it
     * to SnackbarManager, which shows it at once or queues it behind the snackbar currently shown.
     */
    public final void showSnackbar(String message) {
        View view = requireView();
        ViewGroup parentGroup = null;
        // Find the closest coordinator layout or content frame to host the snackbar
        do {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                // Any other FrameLayout is only a fallback; a FrameLayout higher up replaces it,
                // and the walk goes on looking for a CoordinatorLayout or the content frame.
                parentGroup = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        } while (view != null);
        // Reached only when no ancestor, including the fragment's root, is a CoordinatorLayout or
        // FrameLayout.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context parentContext = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        TypedArray attributes = parentContext.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
        int firstResource = attributes.getResourceId(0, -1);
        int secondResource = attributes.getResourceId(1, -1);
        attributes.recycle();
        // The styled layout is used only when the theme resolves both snackbar style attributes;
        // -1 marks an attribute that is missing.
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(firstResource != -1 && secondResource != -1
                ? R.layout.snackbar_content_styled : R.layout.snackbar_content, parentGroup, false);
        Snackbar snackbar = new Snackbar(parentContext, parentGroup, content, content);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);
        snackbar.duration = Snackbar.LENGTH_LONG;
        // Anchor the snackbar to the answer field
        Snackbar.Anchor previousAnchor = snackbar.anchor;
        if (previousAnchor != null) {
            previousAnchor.unanchor();
        }
        Snackbar.Anchor anchor;
        if (answerLayout == null) {
            anchor = null;
        } else {
            anchor = new Snackbar.Anchor(snackbar, answerLayout);
            // The layout listener is added only while the field is attached; the attach-state
            // listener is always added and covers later attach and detach.
            if (answerLayout.isAttachedToWindow()) {
                answerLayout.getViewTreeObserver().addOnGlobalLayoutListener(anchor);
            }
            answerLayout.addOnAttachStateChangeListener(anchor);
        }
        snackbar.anchor = anchor;
        SnackbarManager manager = SnackbarManager.getInstance();
        int duration = snackbar.duration;
        // On Android Q and newer a timed duration is replaced by the accessibility service's
        // recommended timeout for text content.
        if (duration == Snackbar.LENGTH_INDEFINITE) {
            duration = Snackbar.LENGTH_INDEFINITE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            duration = snackbar.accessibilityManager.getRecommendedTimeoutMillis(duration, AccessibilityManager.FLAG_CONTENT_TEXT);
        }
        SnackbarManager.Callback callback = snackbar.managerCallback;
        synchronized (manager.lock) {
            // If this snackbar is already shown, only its timeout is reset; otherwise it becomes
            // the next record, replacing any other queued one.
            if (manager.isCurrentSnackbarLocked(callback)) {
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                current.duration = duration;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                SnackbarManager.SnackbarRecord next = manager.nextSnackbar;
                if (next != null && callback != null && next.callback.get() == callback) {
                    manager.nextSnackbar.duration = duration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                }
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                // When the current snackbar is dismissed, the next one appears after that
                // dismissal; with none shown, or when the cancel does not go through, the next one
                // is shown right away.
                if (current == null || !manager.cancelSnackbarLocked(current, Snackbar.DISMISS_EVENT_CONSECUTIVE)) {
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }
    }

    /**
     * Needs initRecognizer() to have run, or speechRecognizer and recognizerIntent are null; the
     * end icon switches to the recording drawable while listening.
     */
    public final void startListening() {
        listening = true;
        answerLayout.setEndIconDrawable(R.drawable.ic_mic_recording);
        speechRecognizer.startListening(recognizerIntent);
    }

    @Override
    public final void onAttach(Context context) {
        // The context, database and speech engine are set up here, because onViewCreated() relies
        // on context and later methods use the database.
        super.onAttach(context);
        // Kept for onViewCreated() and the later lookups, which use this field rather than
        // requireContext().
        this.context = context;
        wordDatabase = new DatabaseHelper(context);
        textToSpeech = new TextToSpeech(context, new TtsInitListener(this));
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled, the database closed and the speech services released here.
        // nextWord() and checkAnswer() must not run after this.
        countdownTimer.cancel();
        wordDatabase.close();

        // These are null when initRecognizer() never ran or onResume() never created the sound.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }

        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }

        if (soundEffect != null) {
            soundEffect.release();
        }

        this.mCalled = true;
    }

    @Override
    public final void onPause() {
        // Speech input and output stop while the fragment is paused; onResume() creates a new
        // soundEffect for the next visible period.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
        }

        if (soundEffect != null) {
            soundEffect.release();
        }

        this.mCalled = true;
    }
}
