/*
 * Draws a centered card with a title, a message and up to two buttons, and moves through the game
 * by rewriting them with show. Local clicks advance the state and report through OnGameListener.
 * The peer's moves arrive as calls to invateGame, ready, startGame and gameEnd. user and gameName
 * are kept from invateGame for later screens, and question holds the winner's current pick. finish
 * reports a result and hides the view.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.shouhulife.entity.UserData;

import java.util.Random;

/**
 * The in-call truth game. One side invites, the other accepts (ready) or refuses (end). The
 * inviter then rolls two dice, one for each side (start(mine, other); the peer sees them swapped
 * through startGame). The higher roll picks a question for the other (question); both then see it
 * (gameEnd) and may play again (invate) or stop (end). Every step is sent through the listener;
 * the peer's steps arrive through the public methods.
 */
public class GameView extends FrameLayout {

    public interface OnGameListener {
        void start(int mine, int other);

        void question(String question);

        void end(String result);

        void ready();

        void invate();
    }

    /**
     * The winner starts at a random entry and can cycle through the pool with the change button.
     */
    private static final String[] QUESTIONS = {
            "你最近一次心动是什么时候？",
            "你做过最疯狂的一件事是什么？",
            "你理想中的另一半是什么样的？",
            "你最害怕的事情是什么？",
            "说出你的一个小秘密",
            "你最难忘的一次旅行是去哪里？"
    };

    private final Random random = new Random();
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView btnLeft;
    private final TextView btnRight;
    private OnGameListener listener;
    private UserData user;
    /**
     * Default title; invateGame replaces it only with a non-empty name.
     */
    private String gameName = "真心话大冒险";
    private String question;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = Utils.dp2px(context, 16);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#B3000000"));
        bg.setCornerRadius(Utils.dp2px(context, 12));
        card.setBackground(bg);

        tvTitle = text(context, 17, Color.parseColor("#D083FF"));
        card.addView(tvTitle);
        tvMessage = text(context, 15, Color.WHITE);
        tvMessage.setPadding(0, pad, 0, pad);
        card.addView(tvMessage);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnLeft = button(context);
        btnRight = button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Utils.dp2px(context, 36), 1);
        lp.leftMargin = pad / 2;
        lp.rightMargin = pad / 2;
        buttons.addView(btnLeft, lp);
        // The right button gets a copy of the params, so the two buttons do not share one object.
        buttons.addView(btnRight, new LinearLayout.LayoutParams(lp));
        card.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The card is 280dp wide and centered in this frame.
        addView(card, new LayoutParams(Utils.dp2px(context, 280), LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnGameListener(OnGameListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the invitation: sent by this side (isInviter) or received from user.
     */
    public void invateGame(UserData user, boolean isInviter, String name) {
        this.user = user;
        if (name != null && name.length() > 0) {
            gameName = name;
        }
        tvTitle.setText(gameName);
        if (isInviter) {
            // The inviter sees only a cancel button; the game moves on when the peer's acceptance
            // arrives through ready.
            show("正在邀请 " + nick() + " 玩" + gameName + "，等待对方接受…", "取消", v -> finish("对方取消了游戏"), null, null);
        } else {
            // Accepting reports ready, then waits for the inviter's dice to arrive through
            // startGame.
            show(nick() + " 邀请你玩" + gameName, "拒绝", v -> finish("对方拒绝了游戏邀请"), "接受", v -> {
                if (listener != null) {
                    listener.ready();
                }
                show("等待对方摇骰子…", null, null, null, null);
            });
        }
    }

    /**
     * The peer accepted: this side rolls the dice.
     */
    public void ready() {
        show(nick() + " 已接受，摇骰子决定谁来提问", "结束", v -> finish("对方结束了游戏"), "摇骰子", v -> {
            // Both rolls are 1 to 6, and the loop redraws other until it differs, so a tie never
            // happens; rolling 4, then 4, then 2 gives start(4, 2).
            int mine = random.nextInt(6) + 1;
            int other;
            do {
                other = random.nextInt(6) + 1;
            } while (other == mine);
            if (listener != null) {
                listener.start(mine, other);
            }
            // The local screen uses the same values that were sent, so both sides agree on who
            // won.
            startGame(mine, other);
        });
    }

    /**
     * Shows both rolls; the higher one picks the question.
     */
    public void startGame(int mine, int other) {
        String dice = "我 " + mine + " 点  :  " + other + " 点 " + nick();
        // With mine 5 and other 3 this side picks the question; with 3 and 5 it waits for the
        // peer's question through gameEnd(false, ...).
        if (mine > other) {
            question = QUESTIONS[random.nextInt(QUESTIONS.length)];
            showQuestionChoice(dice);
        } else {
            show(dice + "\n你输了，等待对方提问…", null, null, null, null);
        }
    }

    /**
     * Shows the question: asked by this side (isAsker) or put to it by the peer.
     */
    public void gameEnd(boolean isAsker, String question) {
        // isAsker changes only the wording; both sides get the same end and replay buttons.
        String text = isAsker ? "你问 " + nick() + "：" + question : nick() + " 问你：" + question;
        show(text, "结束", v -> finish("对方结束了游戏"), "再来一局", v -> {
            if (listener != null) {
                listener.invate();
            }
            // Replaying makes this side the inviter, with the same user and game name.
            invateGame(user, true, gameName);
        });
    }

    private void showQuestionChoice(String dice) {
        show(dice + "\n你赢了，向对方提问：\n" + question, "换一个", v -> {
            // Steps to the next entry and wraps from the last back to the first; a question not in
            // the pool counts as index 0, giving the second entry.
            question = QUESTIONS[(indexOf(question) + 1) % QUESTIONS.length];
            showQuestionChoice(dice);
        }, "发送", v -> {
            if (listener != null) {
                listener.question(question);
            }
            gameEnd(true, question);
        });
    }

    private int indexOf(String q) {
        for (int i = 0; i < QUESTIONS.length; i++) {
            if (QUESTIONS[i].equals(q)) {
                return i;
            }
        }
        return 0;
    }

    private void finish(String result) {
        if (listener != null) {
            listener.end(result);
        }
        // INVISIBLE keeps the view's space in the layout, and later calls set new content without
        // making it visible again.
        setVisibility(View.INVISIBLE);
    }

    private String nick() {
        // Falls back to the generic word when no user or nickname is known, for example when ready
        // arrives before invateGame.
        return user == null || user.getNick() == null ? "对方" : user.getNick();
    }

    /**
     * A null label hides its button. Listeners are replaced on every call, so a handler from an
     * earlier step never fires.
     */
    private void show(String message, String left, OnClickListener leftClick, String right, OnClickListener rightClick) {
        tvMessage.setText(message);
        btnLeft.setVisibility(left == null ? View.GONE : View.VISIBLE);
        btnLeft.setText(left);
        btnLeft.setOnClickListener(leftClick);
        btnRight.setVisibility(right == null ? View.GONE : View.VISIBLE);
        btnRight.setText(right);
        btnRight.setOnClickListener(rightClick);
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private TextView button(Context context) {
        TextView tv = text(context, 14, Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#D083FF"));
        bg.setCornerRadius(Utils.dp2px(context, 18));
        tv.setBackground(bg);
        return tv;
    }
}
