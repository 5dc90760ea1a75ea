package app.session.model;

import app.evaluation2.EvaluationPresenter;
import app.evaluation2.EvaluationPresenter2;

/**
 * A plain holder that keeps two evaluation presenters in public mutable fields.
 */
public final class SessionModelHolder
{
    public EvaluationPresenter service;
    public EvaluationPresenter2 connection;
}
