// Replacement for PersistentSearch's SearchBox (the library is not served): a search field with a back
// button and a list of suggestions. Typing filters the suggestions and reports the term; the keyboard's
// search/enter key submits it; tapping a suggestion reports that result.
package com.quinny898.library.persistentsearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds the bar (back button, single-line field) and a results column in code; every edit,
 * including setSearchString, rebuilds the rows and reports the term, while gaining or losing focus
 * reports the search opening or closing.
 */
public class SearchBox extends LinearLayout {
    private final EditText searchField;
    private final LinearLayout resultsView;
    private final ArrayList<SearchResult> searchables = new ArrayList<>();
    private SearchListener searchListener;
    private MenuListener menuListener;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        TextView menuButton = new TextView(context);
        menuButton.setId(R.id.search_box_menu);
        menuButton.setText(R.string.search_box_back);
        menuButton.setPadding(24, 24, 24, 24);
        menuButton.setOnClickListener(new MenuClick(this));
        bar.addView(menuButton);
        searchField = new EditText(context);
        searchField.setId(R.id.search_box_text);
        searchField.setSingleLine(true);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.addTextChangedListener(new TermWatcher(this));
        searchField.setOnEditorActionListener(new SubmitAction(this));
        searchField.setOnFocusChangeListener(new FocusWatcher(this));
        bar.addView(searchField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar);
        resultsView = new LinearLayout(context);
        resultsView.setId(R.id.search_box_results);
        resultsView.setOrientation(VERTICAL);
        addView(resultsView);
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    /** Shown in the empty field. */
    public void setLogoText(String text) {
        searchField.setHint(text);
    }

    public void addSearchable(SearchResult result) {
        searchables.add(result);
        updateResults();
    }

    public void clearSearchable() {
        searchables.clear();
        updateResults();
    }

    public ArrayList<SearchResult> getSearchables() {
        return searchables;
    }

    public String getSearchText() {
        return searchField.getText().toString();
    }

    public void setSearchString(String text) {
        // Setting the text fires TermWatcher, so the list refilters and onSearchTermChanged runs
        // before the cursor moves to the end.
        searchField.setText(text);
        searchField.setSelection(searchField.getText().length());
    }

    /** Lists the suggestions whose title contains the typed text (all of them while the field is empty). */
    void updateResults() {
        // Rows are rebuilt from scratch, so each keystroke and each addSearchable recreates every
        // listed row; the term is trimmed and lowercased, so "  Pa" matches the title "Spain".
        resultsView.removeAllViews();
        String term = getSearchText().trim().toLowerCase(Locale.getDefault());
        for (SearchResult result : searchables) {
            if (term.isEmpty() || (result.title != null && result.title.toLowerCase(Locale.getDefault()).contains(term))) {
                TextView row = new TextView(getContext());
                row.setText(result.title);
                row.setPadding(24, 24, 24, 24);
                row.setCompoundDrawablesWithIntrinsicBounds(result.icon, null, null, null);
                row.setOnClickListener(new ResultClick(this, result));
                resultsView.addView(row);
            }
        }
    }

    void termChanged() {
        updateResults();
        if (searchListener != null) {
            searchListener.onSearchTermChanged(getSearchText());
        }
    }

    void submit() {
        if (searchListener != null) {
            searchListener.onSearch(getSearchText());
        }
    }

    void resultClicked(SearchResult result) {
        if (searchListener != null) {
            searchListener.onResultClick(result);
        }
    }

    void focusChanged(boolean hasFocus) {
        if (searchListener == null) {
            return;
        }
        if (hasFocus) {
            searchListener.onSearchOpened();
        } else {
            searchListener.onSearchClosed();
        }
    }

    void menuClicked() {
        if (menuListener != null) {
            menuListener.onMenuClick();
        }
    }

    public interface SearchListener {
        void onSearchOpened();

        void onSearchClosed();

        void onSearchTermChanged(String term);

        void onSearch(String term);

        void onResultClick(SearchResult result);
    }

    public interface MenuListener {
        void onMenuClick();
    }

    /** Reports each change of the typed term. */
    static final class TermWatcher implements TextWatcher {
        final SearchBox box;

        TermWatcher(SearchBox box) {
            this.box = box;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            box.termChanged();
        }
    }

    /** Submits the term on the keyboard's search or enter key. */
    static final class SubmitAction implements TextView.OnEditorActionListener {
        final SearchBox box;

        SubmitAction(SearchBox box) {
            this.box = box;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A hardware enter key sends a down and an up event; only the down counts, so one
            // press submits once, and a null event, as IME actions may send, skips this check.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                box.submit();
                return true;
            }
            return false;
        }
    }

    /** Opening the field (focus) and leaving it. */
    static final class FocusWatcher implements OnFocusChangeListener {
        final SearchBox box;

        FocusWatcher(SearchBox box) {
            this.box = box;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            box.focusChanged(hasFocus);
        }
    }

    /** Hands a tapped suggestion to the listener. */
    static final class ResultClick implements OnClickListener {
        final SearchBox box;
        final SearchResult result;

        ResultClick(SearchBox box, SearchResult result) {
            this.box = box;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
            box.resultClicked(result);
        }
    }

    /** The back button. */
    static final class MenuClick implements OnClickListener {
        final SearchBox box;

        MenuClick(SearchBox box) {
            this.box = box;
        }

        @Override
        public void onClick(View v) {
            box.menuClicked();
        }
    }
}
