<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils" %><%--
  The page that the report pages' frame loads (UIX2Renderer and the renderers built on it, such as
  /servlet/republish's) instead of /servlet/xdo?<query> when the query is too long for an address
  or the page refreshes through its message frame: it posts the fields of the enclosing page's
  report form (the form holding _xdo) to /servlet/xdo, so the report shows in this frame. --%><%
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "PROCESSING", "Processing")) %></title></head>
<body>
<p><%= enc.encodeForHTML(NLSUtils.getString(request, "PROCESSING", "Processing")) %>...</p>
<form id="xdoSubmitForm" method="POST" action="<%= request.getContextPath() %>/servlet/xdo"></form>
<script type="text/javascript">
(function () {
  var src = null, forms = (parent != window) ? parent.document.forms : [];
  for (var i = 0; i < forms.length && src == null; i++)
    if (forms[i].elements['_xdo']) src = forms[i];
  if (src == null) return;
  var form = document.getElementById('xdoSubmitForm');
  function add(name, value) {
    var input = document.createElement('input');
    input.type = 'hidden'; input.name = name; input.value = value;
    form.appendChild(input);
  }
  for (var j = 0; j < src.elements.length; j++) {
    var e = src.elements[j], t = (e.type || '').toLowerCase();
    if (!e.name || e.disabled || t == 'button' || t == 'submit' || t == 'reset' || t == 'file') continue;
    if ((t == 'checkbox' || t == 'radio') && !e.checked) continue;
    if (t == 'select-one' && e.selectedIndex < 0) continue;
    if (t == 'select-multiple') {
      for (var k = 0; k < e.options.length; k++)
        if (e.options[k].selected) add(e.name, e.options[k].value);
    } else add(e.name, e.value);
  }
  form.submit();
})();
</script>
</body></html>
