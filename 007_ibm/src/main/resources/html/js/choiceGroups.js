/* Enables and disables the elements that belong to the choices of a panel on the client.
   The renderer writes, per selection component (radio button or check box) id:
     elementsToChange[id], groupsToChange[id]  the element ids and groups that follow the choice;
   per choice group: actualElementsToChange[name], selectionElementsToChange[name];
   per group: groupElements[name], groupGroups[name];
   and on the page: enableInitiallyIds, enableInitiallyGroups, enableInitiallyIsRadios, allGroups. */
var elementsToChange = new Object();
var groupsToChange = new Object();
var actualElementsToChange = new Object();
var selectionElementsToChange = new Object();
var groupElements = new Object();
var groupGroups = new Object();

function wnInput(id) {
  var e = document.getElementById(id);
  if (e == null) return null;
  if (e.tagName == "INPUT") return e;
  var inputs = e.getElementsByTagName("INPUT");
  return inputs.length > 0 ? inputs[0] : null;
}

function wnSetEnabled(id, enabled) {
  var e = document.getElementById(id);
  if (e == null) return;
  if (e.tagName == "INPUT" || e.tagName == "SELECT" || e.tagName == "TEXTAREA" || e.tagName == "BUTTON") e.disabled = !enabled;
  var tags = ["INPUT", "SELECT", "TEXTAREA", "BUTTON"];
  for (var t = 0; t < tags.length; t++) {
    var kids = e.getElementsByTagName(tags[t]);
    for (var k = 0; k < kids.length; k++) kids[k].disabled = !enabled;
  }
}

function wnSetGroupEnabled(name, enabled) {
  var ids = groupElements[name];
  for (var i = 0; ids != null && i < ids.length; i++) wnSetEnabled(ids[i], enabled);
  var groups = groupGroups[name];
  for (var j = 0; groups != null && j < groups.length; j++) wnSetGroupEnabled(groups[j], enabled);
  var choices = selectionElementsToChange[name];
  for (var c = 0; choices != null && c < choices.length; c++) {
    wnSetEnabled(choices[c], enabled);
    wnFollow(choices[c], enabled);
  }
}

/* The elements and groups of one selection component follow its checked state. */
function wnFollow(selectId, enabled) {
  var input = wnInput(selectId);
  var on = enabled && input != null && input.checked;
  var ids = elementsToChange[selectId];
  for (var i = 0; ids != null && i < ids.length; i++) wnSetEnabled(ids[i], on);
  var groups = groupsToChange[selectId];
  for (var j = 0; groups != null && j < groups.length; j++) wnSetGroupEnabled(groups[j], on);
}

/* A radio button or check box of a choice group was clicked. */
function processClick(selectId, groupName, isRadio) {
  if (isRadio) {
    var all = selectionElementsToChange[groupName];
    for (var i = 0; all != null && i < all.length; i++) wnFollow(all[i], true);
  } else {
    wnFollow(selectId, true);
  }
}

/* On load: every choice's elements follow its selection component. */
function initEnable() {
  for (var id in elementsToChange) wnFollow(id, true);
  for (var gid in groupsToChange) wnFollow(gid, true);
}
