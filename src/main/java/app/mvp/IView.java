package app.mvp;

/**
 * View接口基类，VP层中均抽象为View，该接口作为所有View的基类
 */

public interface IView {

}
