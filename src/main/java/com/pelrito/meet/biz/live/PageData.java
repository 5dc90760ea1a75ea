/*
 * Holds one page of results of type T with paging counters and an extra object; hasMore compares
 * two of the counters to tell whether another page follows.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
/**
 * 分页数据
 */
public final class PageData<T> {
    /**
     * @param currentPage 当前页
     */
    private int currentPage;

    /**
     * @param extra 额外数据
     */
    private Object extra;

    /**
     * @param pageSize 页面大小
     */
    private Integer pageSize = 0;

    /**
     * @param records 记录列表
     */
    private List<? extends T> records;

    /**
     * @param totalCount 总条数
     */
    private Integer totalCount = 0;

    /**
     * @param totalPages 总页数
     */
    private int totalPages;

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final Object getExtra() {
        return this.extra;
    }

    /**
     * pageSize and totalCount start at a boxed 0, but their setters accept null.
     */
    public final Integer getPageSize() {
        return this.pageSize;
    }

    /**
     * Casts the wildcard list to List<T> and returns the same object passed to setRecords, or null
     * if none was set.
     */
    public final List<T> getRecords() {
        return (List<T>) this.records;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    /**
     * True only while totalPages exceeds currentPage: totalPages 5 with currentPage 3 gives true,
     * currentPage 5 gives false, and a new instance with both at 0 gives false.
     */
    public final boolean hasMore() {
        return this.totalPages > this.currentPage;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setExtra(Object extra) {
        this.extra = extra;
    }

    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setRecords(List<? extends T> records) {
        this.records = records;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
