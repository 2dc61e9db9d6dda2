/*
 * "Add to My Favorite" of the report viewer's Actions menu: posts the report path to the
 * favorite servlet and hands its answer (type, message, paths) to the onAdd function.
 */
function MyFavorite()
{
  this.contextPath = '';
  this.onAdd = null;
}

MyFavorite.prototype.setContextPath = function(contextPath)
{
  this.contextPath = contextPath;
};

MyFavorite.prototype.init = function(opts)
{
  this.onAdd = (opts && opts.onAdd) || null;
};

MyFavorite.prototype.add = function(path)
{
  var fav = this;
  var req = new XMLHttpRequest();
  req.open('POST', this.contextPath + '/servlet/favorite', true);
  req.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  req.onreadystatechange = function()
  {
    if (req.readyState != 4 || !req.responseXML || !fav.onAdd) return;
    var doc = req.responseXML;
    var text = function(tag)
    {
      var n = doc.getElementsByTagName(tag)[0];
      return n ? n.textContent : '';
    };
    var paths = [];
    var p = doc.getElementsByTagName('path');
    for (var i = 0; i < p.length; i++) paths.push(p[i].textContent);
    fav.onAdd(text('type'), text('message'), paths);
  };
  req.send('op=add&path=' + encodeURIComponent(path));
  return false;
};
