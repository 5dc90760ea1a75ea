/*
 * Mutable holder pairing the induce activity with its view, read by InduceAnimationListener.
 */
package app.induce;

import com.pelrito.meet.biz.liv.induce.mvp.InduceActivity;

import app.induce2.InduceView;

public final class InduceHolder {
    public InduceActivity activity;
    public InduceView controller;
}
