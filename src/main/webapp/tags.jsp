<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="r" uri="/WEB-INF/rad3.tld" %>
<%-- Example of the rad3 tag library: each tag checks a request parameter and stores its result under var.
     login=forward or login=redirect: checkLogin sends a visitor without a session uid to the fail page.
     strict=y: a bad date sends the response to the error page of param.properties and ends the page. --%>
<% if (request.getParameter("login") != null) { %><r:checkLogin failUrl="/500.htm" type="${param.login}"/><% } %>
<r:isDate param="${param.date}" redirect="${param.strict == 'y'}" var="isDate"/>
<r:isJson param="${param.json}" var="isJson"/>
<r:isInScope param="${param.level}" scopeVals="1,2,3" var="isInScope"/>
<r:isNumberInScope param="${param.ids}" separator="," dot="true" negative="true" var="isNumberInScope"/>
<r:sqlFilter param="${param.q}" var="sqlFilter"/>
<r:checkStrLength param="${param.name}" length="10" var="checkStrLength"/>
<r:isCN_InScope param="${param.codes}" separator="," var="isCN_InScope"/>
<r:isSafeStringXSS param="${param.text}" var="isSafeStringXSS"/>
<r:charReplace param="${param.text}" var="charReplace"/>
<r:getSafeStringXSS param="${param.text}" var="getSafeStringXSS"/>
<html>
<body>
<pre>
isDate(date)=${isDate}
isJson(json)=${isJson}
isInScope(level in 1,2,3)=${isInScope}
isNumberInScope(ids)=${isNumberInScope}
sqlFilter(q)=${sqlFilter}
checkStrLength(name, 10)=${checkStrLength}
isCN_InScope(codes)=${isCN_InScope}
isSafeStringXSS(text)=${isSafeStringXSS}
charReplace(text)=${charReplace}
getSafeStringXSS(text)=${getSafeStringXSS}
encoding(text, UTF-8)=${r:encoding(param.text, 'UTF-8')}
decoding(encoded, UTF-8)=${r:decoding(param.encoded, 'UTF-8')}
</pre>
<r:stopPage/>
This line is never shown.
</body>
</html>
