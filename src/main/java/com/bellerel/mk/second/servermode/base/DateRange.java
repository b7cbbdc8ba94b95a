/*
 * Date interval that keeps each end both as the string it was given and as a parsed Date. The
 * string setters parse through DateUtil and update both forms; the Date setters change only the
 * Date.
 */
package com.bellerel.mk.second.servermode.base;

import com.bellerel.mk.general.common.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class DateRange implements Serializable {
	private static final long serialVersionUID = -503467713650833725L;

	private String begin;

    private Date beginDate;

    private String end;

    private Date endDate;

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        // Parses before storing, so the string and beginDate change together; this depends on how
        // DateUtil.parseDate handles its input.
        this.beginDate = DateUtil.parseDate(null, begin);
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.endDate = DateUtil.parseDate(null, end);
        this.end = end;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    /**
     * Updates only the Date, leaving begin unchanged, so the two forms can disagree after this
     * call.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

}
